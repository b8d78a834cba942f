/*
 * Routes app launch: when gesture lock is enabled and a current user is stored, the lock-pattern
 * screen is opened for a result, and a successful unlock leads to IndexActivity; otherwise this
 * screen finishes and LoginActivity is started.
 */
package com.valnolor.raltator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.index.IndexActivity;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.LoginLockPatternActivity;

import unnamed.ActionTracker;
import unnamed.UserPrefs;

public class MainActivity extends BaseActivityW {
    /**
     * Tags the lock-pattern launch so onActivityResult can recognise its reply.
     */
    private final int requestCode = 10001;

    @Override
    protected void onCreate(Bundle li) {
        super.onCreate(li);
        setContentView(R.layout.activity_main);
        if (ActionTracker.isGestureEnabled()
                && !"".equals(UserPrefs.getInstance(this).getCurrent())) {
            startActivityForResult(new Intent(this,
                            LoginLockPatternActivity.class),
                    requestCode);
        } else {
            finish();
            Intent intent7 = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int i, Intent data) {
        // A cancelled or unrelated result leaves this activity open on its own layout.
        if (requestCode == this.requestCode && i == Activity.RESULT_OK) {
            Intent intent = new Intent(this, IndexActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
