/*
 * Builds the catalog of preset goals: six GoalRoot categories, each holding an ordered list of
 * GoalInnerData suggestions. Every entry pairs a drawable resource id with two strings looked up
 * through the supplied Context, so the text follows whatever locale that Context resolves. Each
 * call builds fresh lists. The order of the categories, and of the items inside each one, is set
 * only by the order of the add calls.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.content.Context
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalInnerData
import calendar.todo.eventplanner.agenda.schedule.data.model.GoalRoot

/**
 * Keeps no fields, so calls never share or cache lists between them.
 */
object GoalHelper {


    /**
     * Returns six categories in this order: exercise, eat healthy, family and friends, learn and
     * explore, build a skill, personal time. The outer list and every inner list are newly created
     * and mutable, so a caller can add or remove items without affecting later calls. Because
     * getString runs on every call, a Context with a different configuration yields text in that
     * configuration's language.
     */
    fun getGoalListData(context: Context): MutableList<GoalRoot> {
        // Outer list of categories; it is filled only at the end, after all six inner lists are
        // complete.
        val arrayList = mutableListOf<GoalRoot>()

        // Exercise suggestions: six presets plus the trailing custom entry, seven items in total.
        var exercise = mutableListOf<GoalInnerData>()
        exercise.add(GoalInnerData(R.drawable.cal_exercise1, context.getString(R.string.work_out), context.getString(R.string.transform_your_sweat_into_strength)))
        exercise.add(GoalInnerData(R.drawable.cal_exercise2, context.getString(R.string.run_walk), context.getString(R.string.run_the_miles_walk_the_journey)))
        exercise.add(GoalInnerData(R.drawable.cal_exercise3, context.getString(R.string.cycle), context.getString(R.string.spin_to_win_fitness_begins)))
        exercise.add(GoalInnerData(R.drawable.cal_exercise4, context.getString(R.string.do_yoga), context.getString(R.string.elevate_your_mind_body_and_spirit)))
        exercise.add(GoalInnerData(R.drawable.cal_exercise5, context.getString(R.string.annual_health_check), context.getString(R.string.find_the_illness_from_your_body)))
        exercise.add(GoalInnerData(R.drawable.cal_exercise6, context.getString(R.string.break_bad_habits), context.getString(R.string.make_pattern_for_new_healthier_habits)))
        // Every inner list ends with this same custom entry, built from cal_custom_goal and the
        // custom and add_create_your_goal strings. Its index is therefore the last one in each
        // list, for example index 6 here and index 5 in the eat list.
        exercise.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))


        // Eat-healthy suggestions: five presets plus custom, six items.
        var eat = mutableListOf<GoalInnerData>()
        eat.add(GoalInnerData(R.drawable.cal_eat1, context.getString(R.string.have_a_great_breakfast), context.getString(R.string.stay_focused_and_happy_with_breakfast)))
        eat.add(GoalInnerData(R.drawable.cal_eat2, context.getString(R.string.packed_lunches), context.getString(R.string.get_full_day_work_energy_with_lunch)))
        eat.add(GoalInnerData(R.drawable.cal_eat3, context.getString(R.string.take_multivitamins_daily), context.getString(R.string.reduce_stress_and_anxiety)))
        eat.add(GoalInnerData(R.drawable.cal_eat4, context.getString(R.string.daily_cup_of_tea), context.getString(R.string.take_tea_for_reduce_the_stress)))
        eat.add(GoalInnerData(R.drawable.cal_eat5, context.getString(R.string.eat_fruits), context.getString(R.string.get_nutrients_and_vitamins_from_fruits)))
        eat.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))


        // Family and friends suggestions: five presets plus custom, six items.
        var family = mutableListOf<GoalInnerData>()
        family.add(GoalInnerData(R.drawable.cal_family1, context.getString(R.string.get_in_touch_with_a_friend), context.getString(R.string.revive_connections_share_smiles)))
        family.add(GoalInnerData(R.drawable.cal_family2, context.getString(R.string.call_mum), context.getString(R.string.moments_with_mom_dialling_love_sharing_joy)))
        family.add(GoalInnerData(R.drawable.cal_family3, context.getString(R.string.call_dad), context.getString(R.string.dialling_dad_a_call_away_from_love_and_guidance)))
        family.add(GoalInnerData(R.drawable.cal_family4, context.getString(R.string.travel), context.getString(R.string.travel_helps_to_understand_with_cultures)))
        family.add(GoalInnerData(R.drawable.cal_family5, context.getString(R.string.care_for_others), context.getString(R.string.care_for_others_develops_empathy)))
        family.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))

        // Seven items (six presets plus custom). This list is attached below to the learn_explore
        // category; no category is titled with its variable name.
        var life = mutableListOf<GoalInnerData>()
        life.add(GoalInnerData(R.drawable.cal_life1, context.getString(R.string.plan_the_day), context.getString(R.string.your_blueprint_for_joy_and_success)))
        life.add(GoalInnerData(R.drawable.cal_life2, context.getString(R.string.clean), context.getString(R.string.cleaning_today_for_a_brighter_tomorrow)))
        life.add(GoalInnerData(R.drawable.cal_life3, context.getString(R.string.study), context.getString(R.string.empower_your_mind_study_hard_dream_big)))
        life.add(GoalInnerData(R.drawable.cal_life4, context.getString(R.string.travel111), context.getString(R.string.travel333)))
        life.add(GoalInnerData(R.drawable.cal_life5, context.getString(R.string.cook_at_home), context.getString(R.string.it_can_make_you_a_happier_person)))
        life.add(GoalInnerData(R.drawable.cal_life6, context.getString(R.string.think_creatively), context.getString(R.string.become_a_better_problems_solver)))
        life.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))


        // Skill suggestions: five presets plus custom, six items.
        val skill = mutableListOf<GoalInnerData>()
        skill.add(GoalInnerData(R.drawable.cal_buildskill1, context.getString(R.string.learn_a_language), context.getString(R.string.embrace_the_journey_speak_the_world)))
        skill.add(GoalInnerData(R.drawable.cal_buildskill2, context.getString(R.string.learn_to_code), context.getString(R.string.unlocking_potential_one_line_at_a_time)))
        skill.add(GoalInnerData(R.drawable.cal_buildskill3, context.getString(R.string.create_art), context.getString(R.string.brushing_life_s_canvas_with_creativity)))
        skill.add(GoalInnerData(R.drawable.cal_buildskill4, context.getString(R.string.set_your_new_goal), context.getString(R.string.set_your_goals_clearly_and_sthbilized)))
        skill.add(GoalInnerData(R.drawable.cal_buildskill5, context.getString(R.string.make_daily_to_do_list), context.getString(R.string.break_goals_into_action_points)))
        skill.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))


        // Personal-time suggestions: six presets plus custom, seven items, attached to the
        // personal_time category.
        val me = mutableListOf<GoalInnerData>()
        me.add(GoalInnerData(R.drawable.cal_me1, context.getString(R.string.read), context.getString(R.string.read_reflect_renew)))
        me.add(GoalInnerData(R.drawable.cal_me2, context.getString(R.string.personal_hobby), context.getString(R.string.pursue_passion_craft_happiness)))
        me.add(GoalInnerData(R.drawable.cal_me3, context.getString(R.string.pray), context.getString(R.string.soulful_moments_pray_connect_find_peace_within)))
        me.add(GoalInnerData(R.drawable.cal_me4, context.getString(R.string.take_a_shower), context.getString(R.string.decrease_your_stress_with_great_shower)))
        me.add(GoalInnerData(R.drawable.cal_me5, context.getString(R.string.get_enough_sleep), context.getString(R.string.reduce_stress_and_improve_your_mood)))
        me.add(GoalInnerData(R.drawable.cal_me6, context.getString(R.string.listen_to_music), context.getString(R.string.listen_music_for_reduce_anxiety)))
        me.add(GoalInnerData(R.drawable.cal_custom_goal, context.getString(R.string.custom), context.getString(R.string.add_create_your_goal)))


        // Each GoalRoot takes a category drawable (cal_g1 to cal_g6 in order), a title, a
        // description and its inner list. Across the six categories that gives 7 + 6 + 6 + 7 + 6 +
        // 7 = 39 inner items, six of them custom entries.
        arrayList.add(GoalRoot(R.drawable.cal_g1, context.getString(R.string.exercise), context.getString(R.string.fitness_is_a_lifestyle_it_s_about_living_a_healthy_life), exercise))
        arrayList.add(GoalRoot(R.drawable.cal_g2, context.getString(R.string.eat_healthy), context.getString(R.string.eat_healthy_for_making_more_necessary_nutrients_in_body), eat))
        arrayList.add(GoalRoot(R.drawable.cal_g3, context.getString(R.string.family_friends), context.getString(R.string.make_time_tor_loved_ones_including_family_friends), family))
        arrayList.add(GoalRoot(R.drawable.cal_g4, context.getString(R.string.learn_explore), context.getString(R.string.create_a_schedule_that_gives_balance_in_your_life), life))
        arrayList.add(GoalRoot(R.drawable.cal_g5, context.getString(R.string.build_a_skill), context.getString(R.string.skills_that_are_world_class_achievable), skill))
        arrayList.add(GoalRoot(R.drawable.cal_g6, context.getString(R.string.personal_time), context.getString(R.string.important_to_take_time_for_yourself_and_find_clarity), me))

        // No id is passed to the GoalRoot constructors, so a caller that tells categories apart by
        // position depends on the add order above.
        return arrayList
    }


}
