package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the store's billing service interface, which is not served here. It has no
 * purchase calls, so it grants nothing: the app stays unpaid.
 */
public interface IInAppBillingService extends IInterface {
	String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	abstract class Stub {
		/** Gives null for null, and otherwise the binder's local interface, if it is one. */
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			// Generated AIDL stubs wrap a remote binder in a proxy, but this one returns null for
			// it.
			return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
		}
	}
}
