/*
 * An activity that only runs the base class's creation step and sets no content of its own.
 */
package com.prinorex.jdistribution.ui;

import android.os.Bundle;

import com.rennolio.commlib.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class UITestActivity extends BaseActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
}
