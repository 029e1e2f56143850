/*
 * Chooses one ration from a list. A single entry is returned directly; during the first hour after
 * the app's first run, a ration paired with the install channel is preferred; otherwise a weighted
 * random pick is made. Weights come from getWeight, which uses 1.0 instead of the configured
 * weight when ImpressionTracker reports the ration revoked.
 */
package com.zaltadex.ad.config;

import android.app.Activity;

import com.zaltadex.ad.banner.ImpressionTracker;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;
import com.zaltadex.util.AppInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 广告选择器
 *
 */
public class AdPicker {
	private static AdPicker instance = null;
	/**
	 * 安装渠道包 
	 */
	private String channelId;
	/**
	 * 应用安装时间 
	 */
	private long installTime;
	
	/**
	 * 渠道列表
	 */
	public static final String[][] channelAdapterPairs = { {"anzhi", "anzhibanner2"},
		{"gfan","baidu34"}};
	
	private AdPicker(Activity mActivity)
	{
		this.installTime = AppInfo.getFirstRunTime(mActivity.getApplicationContext());
		this.channelId = AppInfo.getUmengChannel(mActivity);
	}
	
	/**
	 * 获取广告选择器
	 */
	public static AdPicker getInstance(Activity context)
	{
		// Later calls return the first picker and ignore the Activity passed in.
		if(instance == null)
		{
			instance = new AdPicker(context);
		}
		
		return instance;
	}
	
	/**
	 * 获取广告的权值
	 */
	public double getWeight(Ration ration)
	{
		if(ImpressionTracker.getInstance().isRevoked(ration.id))
		{
			return 1.0D;
		}
		
		return ration.weight;
	}
	
	/**
	 * 从渠道信息中查找广告
	 */
	public Ration findChannelRation(List rations)
	{
		//如果当前时间距离应用安装时间小于1个小时，则需要过滤渠道
		if ((System.currentTimeMillis() - this.installTime < 3600000L) && (this.channelId != null)) {
			// The outer loop runs over the rations, so the first ration in list order whose id
			// equals channelPair[1] for a pair whose channelPair[0] equals the channel wins.
			for (Iterator iterator = rations.iterator();iterator.hasNext();) {
				Ration ration = (Ration)iterator.next();
				for (String[] channelPair : channelAdapterPairs) {
					if ((this.channelId.equals(channelPair[0])) && (ration.id.equals(channelPair[1]))) {
						return ration;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 从广告列表中获取可以显示的广告
	 */
	public Ration pickRation(List rations)
	{
		if(rations == null)
		{
			return null;
		}
		
		if(rations.size() == 0)
		{
			return null;
		}
		else if(rations.size() == 1)
		{
			return (Ration) rations.get(0);
		}
		else
		{
			Ration theChosenRation = findChannelRation(rations);
			if(theChosenRation != null)
			{
				return theChosenRation;
			}
			
			//随机抽取广告进行展示
			double weights = sumWeights(rations);
			// When every weight is zero, the first ration is returned.
			if(weights == 0)
			{
				return (Ration) rations.get(0);
			}
			
			// Example: weights 3 and 1 sum to 4; a dart of 2.5 stops at the first ration (running
			// total 3), and a dart of 3.5 stops at the second (running total 4).
			double dart = new Random().nextDouble() * weights;
			
			StringBuilder sb = new StringBuilder();
			sb.append("Dart is <").append(dart).append("> of <").append(weights)
				.append(">");
			
			Logger.debug(AdPicker.class, sb.toString());
			
			double runningWeight = 0.0D;
			Ration candidate = null;
			for(Iterator iterator = rations.iterator();iterator.hasNext();)
			{	
				candidate = (Ration)iterator.next();
				runningWeight += getWeight(candidate);
				if(runningWeight >= dart)
				{
					return candidate;
				}
			}
			
			// Falls back to the last ration when the loop ends without the running total reaching
			// the dart.
			return candidate;
		}
	}
	
	/**
	 * 计算广告的权值求和
	 */
	public double sumWeights(List rations)
	{
		double result = 0;
		for(Iterator iterator = rations.iterator(); iterator.hasNext();)
		{
			Ration ration = (Ration)iterator.next();
			result += getWeight(ration);
		}
		
		return result;
	}
}
