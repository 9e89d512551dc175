package com.valrivio.fuzeapp.base;

import android.content.Context;

/**
 * The app's in-app billing client, kept for the whole process. Google Play's billing library is not
 * available to this build, so no store is reached and no purchase is ever held: the user counts as
 * unpaid. The first context given is kept, as its application context.
 */
public final class BillingClientUtil {

    private static BillingClientUtil instance;

    private final Context context;

    private BillingClientUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BillingClientUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BillingClientUtil(context);
        }
        return instance;
    }
}
