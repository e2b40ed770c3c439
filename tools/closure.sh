#!/bin/sh
# Regenerates the flat dependency list for pom.xml (prints <dependency> lines). Run by hand when a library changes.
L=androidx.lifecycle; LV=2.8.7
export PIN=org.jetbrains.kotlin:kotlin-stdlib:2.1.21,com.google.dagger:dagger:2.51.1,com.google.dagger:hilt-core:2.51.1,com.google.dagger:dagger-lint-aar:2.51.1,$(for a in lifecycle-common lifecycle-common-jvm lifecycle-livedata lifecycle-livedata-core lifecycle-livedata-core-ktx lifecycle-livedata-ktx lifecycle-process lifecycle-runtime lifecycle-runtime-android lifecycle-runtime-ktx lifecycle-runtime-ktx-android lifecycle-viewmodel lifecycle-viewmodel-android lifecycle-viewmodel-ktx lifecycle-viewmodel-savedstate lifecycle-service; do printf "$L:$a:$LV,"; done)
export DROP=androidx.paging:paging-common-desktop
export SKIP=org.jetbrains.kotlin
exec python3 "$(dirname "$0")/aar_closure.py" \
  androidx.appcompat:appcompat:1.6.1 androidx.core:core-ktx:1.12.0 androidx.activity:activity-ktx:1.8.2 \
  androidx.fragment:fragment-ktx:1.6.2 androidx.lifecycle:lifecycle-runtime-ktx:$LV androidx.lifecycle:lifecycle-viewmodel-ktx:$LV \
  androidx.lifecycle:lifecycle-process:$LV androidx.lifecycle:lifecycle-livedata-ktx:$LV \
  androidx.recyclerview:recyclerview:1.3.2 androidx.viewpager2:viewpager2:1.0.0 androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.cardview:cardview:1.0.0 androidx.navigation:navigation-fragment:2.7.5 androidx.navigation:navigation-ui:2.7.5 \
  androidx.paging:paging-runtime:3.4.0 androidx.browser:browser:1.8.0 com.google.android.material:material:1.11.0 \
  com.airbnb.android:lottie:6.4.0 androidx.room:room-runtime:2.8.4 androidx.room:room-ktx:2.8.4 androidx.room:room-paging:2.8.4 \
  com.google.dagger:hilt-android:2.51.1 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1 \
  com.google.firebase:firebase-analytics:22.1.0 com.google.firebase:firebase-common:22.0.1 \
  com.android.billingclient:billing:8.0.0 com.onesignal:OneSignal:5.1.20 io.github.ShawnLin013:number-picker:2.4.13 androidx.databinding:viewbinding:8.1.4 androidx.drawerlayout:drawerlayout:1.1.1
