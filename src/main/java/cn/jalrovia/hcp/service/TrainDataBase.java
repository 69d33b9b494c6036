/*
 * Holds the Context and the asset names shared by readers of the train data. The train, price and
 * zone index tables each pair with a prefix that, with a block number appended, names the data
 * block asset their rows point into.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;

public abstract class TrainDataBase implements TrainDataSource {
	protected final String tag = getClass().getSimpleName();
	protected Context context;
	protected String bitTable = "data_b_i_t";// 车次信息表
	protected String trainBlockPrefix = "data_t_block_";
	
	protected String bitNumTable = "data_b_i_t_n";// 车次索引表
	
	protected String bitPriceTable = "data_b_i_p";// 车次票价
	protected String priceBlockPrefix = "data_p_block_";
	
	protected String bitZoneTable = "data_b_i_z";// 车次区间表
	protected String zoneBlockPrefix = "data_z_block_";
	
	public TrainDataBase(Context context){
		this.context = context;
	}
}
