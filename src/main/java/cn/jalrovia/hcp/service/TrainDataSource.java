/*
 * Declares the train lookups the app can run: by train name, between two stations, by train
 * number, the stops held at one block row, and the prices for a train; each reads stored data and
 * may throw IOException.
 */
package cn.jalrovia.hcp.service;

import cn.jalrovia.hcp.bean.Train;

import java.io.IOException;
import java.util.List;

public interface TrainDataSource {
	/**
	 * 根据车次名字查找包含车次信息
	 *
	 * @param trainName 完整车次名字
	 */
	public List queryByTrainName(String trainName) throws IOException;
	/**
	 * 根据起止站名，查找区间车次信息
	 */
	public List queryBetweenStations(String fromStationName,String toStationName,boolean isSimple) throws IOException;
	
	public Train getTrainByNo(String trainNo) throws IOException;
	
	public List getTrainsInBlock(int block,int lineNumber) throws IOException;
	
	public List queryPriceByTrainNo(String trainNo) throws IOException;
}
