/*
 * Turns runtime permission requests into one Observable<Boolean>. request() answers each granted
 * permission at once and gives each missing one a PublishSubject kept in mPending. It starts
 * ShadowActivity for the permissions not already awaiting an answer, and
 * onRequestPermissionsResult later completes those subjects. The map lives in the single instance,
 * so two requests for the same permission share one subject and one prompt.
 */
package com.sydara.autopaint.phone.reduced.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as an rx.Observable. Permissions not yet granted are asked for through
 * ShadowActivity, which reports back to onRequestPermissionsResult.
 */
public class RxPermissions {
    private static RxPermissions sInstance;
    private final Context mContext;
    /**
     * One subject per permission whose prompt is open; an entry lives from request() until its
     * result arrives.
     */
    private final Map<String, PublishSubject<Boolean>> mPending = new HashMap<>();

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        List<Observable<Boolean>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(true));
                continue;
            }
            PublishSubject<Boolean> result = mPending.get(permission);
            // A permission already being asked for reuses its subject, so it is neither added to
            // toAsk nor prompted for twice.
            if (result == null) {
                result = PublishSubject.create();
                mPending.put(permission, result);
                toAsk.add(permission);
            }
            results.add(result);
        }
        if (!toAsk.isEmpty()) {
            Intent intent = new Intent(mContext, ShadowActivity.class);
            intent.putExtra("permissions", toAsk.toArray(new String[0]));
            // The context is the application context, not an activity, so starting an activity
            // from it needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // merge completes only after every source completes, so nothing is emitted until each
        // pending subject has its answer; for example, results true, false, true give false.
        return Observable.merge(results).toList().map(new Func1<List<Boolean>, Boolean>() {
            @Override
            public Boolean call(List<Boolean> granted) {
                return !granted.contains(false);
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result answers false to every pending permission; the subjects are copied and
        // the map cleared before emitting, so a subscriber that calls request() again starts a
        // fresh prompt.
        if (permissions.length == 0) {
            List<PublishSubject<Boolean>> cancelled = new ArrayList<>(mPending.values());
            mPending.clear();
            for (PublishSubject<Boolean> result : cancelled) {
                result.onNext(false);
                result.onCompleted();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Removed so that a later request for this permission asks again; results for
            // permissions not pending are ignored.
            PublishSubject<Boolean> result = mPending.remove(permissions[i]);
            if (result != null) {
                result.onNext(grantResults[i] == PackageManager.PERMISSION_GRANTED);
                result.onCompleted();
            }
        }
    }
}
