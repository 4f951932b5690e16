/*
 * Base activity that gives every subclass its own BranchIsPassiveHandler, observing that
 * activity's lifecycle.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base;

import android.os.Bundle;

import com.velmetor.android.simpra.gmu.pos.utils.BranchIsPassiveHandler;

public abstract class BaseActivity extends base.core.android.mvp.ui.activity.CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BranchIsPassiveHandler handler = new BranchIsPassiveHandler(this);
        // The observer is added before super.onCreate, so it is attached before any superclass
        // creation logic runs.
        getLifecycle().addObserver(handler);
        super.onCreate(savedInstanceState);
    }

}
