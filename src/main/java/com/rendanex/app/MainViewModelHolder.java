/*
 * Plain holder that gives other code one reference to a MainViewModel.
 */
package com.rendanex.app;

public final class MainViewModelHolder {
    public final MainViewModel viewModel;

    public MainViewModelHolder(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }
}
