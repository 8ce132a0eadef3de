/*
 * Produces one of three results for MainActivity, depending on an integer fixed at construction: a
 * view-model factory, a preferences object, or the finishing of the activity's task.
 */
package com.rendanex.v2;

import com.rendanex.app.AppPreferences;
import com.rendanex.v2.ui.vm.NinjaV2ViewModelFactory;

import functions.NoArgAction;

import kotlin.Unit;

/** No-argument action of {@link MainActivity}; the variant is chosen by {@code $processingType}. */
public final class MainActivityAction implements NoArgAction {
    public final int $processingType;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int i) {
        this.$processingType = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int processingType = this.$processingType;
        MainActivity thisMainActivity = this.activity;
        // Type 0 wraps the activity's MainViewModel in a NinjaV2ViewModelFactory. Type 1 builds
        // AppPreferences with the activity as context. Every other value, including the 2 that
        // MainScreenContent passes, calls finishAffinity and returns Unit.INSTANCE.
        switch (processingType) {
            case 0: {
                int stable = MainActivity.ZERO;
                return new NinjaV2ViewModelFactory(thisMainActivity.getMainViewModel());
            }
            case 1: {
                int stable = MainActivity.ZERO;
                return new AppPreferences(thisMainActivity);
            }
            default: {
                int stable = MainActivity.ZERO;
                thisMainActivity.finishAffinity();
                return Unit.INSTANCE;
            }
        }
    }
}
