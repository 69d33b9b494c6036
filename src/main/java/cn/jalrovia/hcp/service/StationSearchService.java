/*
 * Loads the station list once from the bundled data_station asset and answers name lookups over
 * it. The constructor parses each line as code`name and publishes the result to a static field.
 * The static lookup methods read that field, so they see an empty list until getInstance has run
 * once.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;

import cn.jalrovia.hcp.bean.City;
import cn.jalrovia.hcp.util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 车站搜索：车站列表随数据文件发布（data_station，每行 代码`站名）
 */
public class StationSearchService {

	private static StationSearchService instance;

	private static List<City> cities = new ArrayList<City>();

	private StationSearchService(Context context) {
		List<City> list = new ArrayList<City>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("data_station"), "utf-8"));
			String line;
			while ((line = br.readLine()) != null) {
				String[] datas = line.split("`");
				// Lines without a backtick are skipped; any fields after the name are ignored.
				if (datas.length > 1) {
					City city = new City();
					city.setCode(datas[0]);
					city.setName(datas[1]);
					list.add(city);
				}
			}
			br.close();
		} catch (IOException e) {
			DebugLog.error("StationSearchService", e.getMessage(), e);
		}
		// The list is assigned only after reading stops, so an IO error keeps the stations read
		// before it.
		cities = list;
	}

	public static StationSearchService getInstance(Context context) {
		if (instance == null) {
			instance = new StationSearchService(context);
		}
		return instance;
	}

	/**
	 * 站名以 text 开头的车站
	 */
	public static List<City> search(String text) {
		List<City> list = new ArrayList<City>();
		for (City city : cities) {
			// Prefix match, so an empty text matches every station.
			if (city.getName().startsWith(text)) {
				list.add(city);
			}
		}
		return list;
	}

	/**
	 * 站名为 name 的车站，没有时返回 null
	 */
	public static City findCity(String name) {
		for (City city : cities) {
			if (city.getName().equals(name)) {
				return city;
			}
		}
		return null;
	}

	/**
	 * 城市的全部车站：站名以 name 开头
	 */
	public static List<City> findCities(String name) {
		return search(name);
	}
}
