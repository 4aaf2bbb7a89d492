package com.mivevel.edu.func.mychild;

import android.arch.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
