package com.zaltadex.ad.wall;

public abstract class WallAdAdapter {
	/**
	 * Network "Foo" has an adapter when class WallAdAdapter_Foo exists in this package.
	 */
	public static boolean isValidAdapter(String networkName) {
		try {
			Class.forName(WallAdAdapter.class.getPackage().getName() + ".WallAdAdapter_" + networkName);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
