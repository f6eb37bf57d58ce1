/*
 * Background job-queue job that carries one ActionBean and, when the queue runs it, logs the
 * action's name and hands the bean to DoActionUtils.doAction.
 */
package com.ning.freexyclick.App;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.ning.freexyclick.Action.DoActionUtils;
import com.ning.freexyclick.Bean.SQL.ActionBean;

/**
 * 在后台执行自动点击动作
 */

public class MyJob extends Job {
    ActionBean mActionBean;
    String TAG = "Myjob";

    public MyJob(ActionBean actionBean) {
        // Params(1) sets only the job's priority to 1; no other constraint is set.
        super(new Params(1));
        mActionBean = actionBean;
    }

    @Override
    public void onAdded() {
        Log.i(TAG, "  Onadded");
    }

    @Override
    public void onRun() throws Throwable {
        Log.i(TAG, mActionBean.getActionName());
        // Runs on the queue's worker thread, and anything thrown goes back to the queue.
        DoActionUtils.doAction(mActionBean);

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
