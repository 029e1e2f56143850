/*
 * Fetches server config through the manager, then schedules the next fetch after refreshInterval
 * milliseconds.
 */
package com.zaltadex.ad.config;

class ConfigRefreshTask implements Runnable
{
	final AdConfigManager manager;

	public ConfigRefreshTask(AdConfigManager manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		manager.fetchAdConfigFromServer();
		manager.scheduleRefresh(AdConfigManager.refreshInterval);
	}
}
