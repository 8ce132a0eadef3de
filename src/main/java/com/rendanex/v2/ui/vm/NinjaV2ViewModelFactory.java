/*
 * Builds NinjaV2ViewModel instances for the Android ViewModelProvider, handing each new one the
 * same MainViewModel passed in at construction.
 */
package com.rendanex.v2.ui.vm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.rendanex.app.MainViewModel;
import logging.AppLogger;

/** Wires [MainViewModel] into [NinjaV2ViewModel]. */
public final class NinjaV2ViewModelFactory implements ViewModelProvider.Factory {

    public final MainViewModel mainViewModel;

    public NinjaV2ViewModelFactory(MainViewModel mainViewModel) {
        mainViewModel.getClass();
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Only the exact NinjaV2ViewModel class matches; any other class, including a subclass, is
        // logged and null is returned.
        if (modelClass.equals(NinjaV2ViewModel.class)) {
            return new NinjaV2ViewModel(this.mainViewModel);
        }
        AppLogger.i("NinjaV2ViewModelFactory only creates NinjaV2ViewModel");
        return null;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The creation extras are ignored, so both overloads end in the same class check.
        return create(modelClass);
    }
}
