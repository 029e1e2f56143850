package com.zaltadex.ad.push;

public abstract class PushAdAdapter {
	/**
	 * Network "Foo" has an adapter when class PushAdAdapter_Foo exists in this package.
	 */
	public static boolean isValidAdapter(String networkName) {
		try {
			Class.forName(PushAdAdapter.class.getPackage().getName() + ".PushAdAdapter_" + networkName);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
