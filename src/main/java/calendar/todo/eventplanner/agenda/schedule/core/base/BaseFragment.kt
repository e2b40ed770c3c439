/*
 * Base for ViewBinding fragments. onCreateView inflates the binding and returns its root.
 * onViewCreated then calls initView and initListener with that root, so both can use binding. A
 * new view creation replaces binding.
 */
package calendar.todo.eventplanner.agenda.schedule.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    /**
     * This is the runtime subclass's simple name.
     */
    val TAG: String = javaClass.simpleName

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView(view: View)
    abstract fun initListener(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener(view)
    }
}
