/*
 * Answers timetable queries by scanning gzip-compressed text assets line by line. An index asset
 * is searched first, and the row it yields gives a block number and a row position inside a
 * numbered block asset, which is then read up to that row. queryByTrainNos is the shared step:
 * queryByTrainName and getTrainByNo call it directly. queryBetweenStations first maps station
 * pairs to zone rows and turns them into train numbers, then calls it and fills each train's stops
 * through getTrainsInBlock. Prices follow the same index-then-block path through
 * queryPriceByTrainNo and getPriceItems, and nothing is cached, so every call reopens its assets.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;

import cn.jalrovia.hcp.bean.City;
import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.bean.TrainPrice;
import cn.jalrovia.hcp.bean.TrainPriceItem;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class TrainDataReader extends TrainDataBase {
	
	private static TrainDataReader instance;
	
	private TrainDataReader(Context context) {
		super(context);
		
	}
	/**
	 * Lazily creates one shared reader that keeps the Context passed on the first call; contexts
	 * passed later are ignored.
	 */
	public static TrainDataReader getInstance(Context context){
		if(instance==null){
			instance = new TrainDataReader(context);
		}
		return instance;
	}
	/**
	 * 读取车次数据块中指定行的车次条目
	 * @throws IOException
	 */
	@Override
	public List getTrainsInBlock(int block, int lineNumber) throws IOException {
		DebugLog.debug(tag, "getByTrainNo:block:" + block + ",lineNumber:"+lineNumber);
		long start = System.currentTimeMillis();
		// Each block is its own gzip asset named by the prefix plus the block number, so block 4
		// opens the train-block prefix followed by 4.
		InputStream inputAssets = context.getAssets().open(trainBlockPrefix + block);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputAssets);
		InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
		LineNumberReader lnr = new LineNumberReader(inputStreamReader);
		String line = "";
		int lineNumberCurrent = 0;
		// Rows are 1-based: the counter is raised before each read and the loop stops as soon as
		// it equals lineNumber, so lineNumber 3 leaves line holding the third row. A lineNumber
		// below 1 or past the end reads to the end and leaves line null.
		while(line!=null){
			lineNumberCurrent++;
			line = lnr.readLine();
			if(lineNumberCurrent - lineNumber==0){
				break;
			}
		}
		lnr.close();
		inputStreamReader.close();
		gzipInputStream.close();
		inputAssets.close();
		DebugLog.debug(tag,"line:"+line);
		// Everything up to the first "-`" is dropped and the backtick it consumed is put back, so
		// a row such as K1-`a@`b becomes `a@`b and splits into the items `a and `b. The row must
		// contain "-`" for index [1] to exist.
		line = "`"+line.split("-`", 2)[1];
		List<TrainItem> list = new ArrayList<TrainItem>();
		String[] strArr = line.split("@");
		for (String str : strArr) {
			list.add(TrainItem.parse(str));
		}
		long end = System.currentTimeMillis();
		DebugLog.debug(tag,"耗时:" + (end - start) + "毫秒");
		DebugLog.debug(tag,"query result:"+list);
		return list;
	}
	/**
	 * 根据价格表索引，获得车次价格集合
	 * @throws IOException
	 */
	public List getPriceItems(int block,int lineFNumber,int lineTNumber) throws IOException {
		// Collects rows lineFNumber through lineTNumber of the price block, both inclusive and
		// 1-based. It then parses each row into a TrainPrice whose head is the part before the
		// first "-" and whose items are the "@"-separated parts after it.
		DebugLog.debug(tag, "getByTrainPriceItem:block:" + block + ",lineFNumber:"
				+ lineFNumber + ",lineTNumber:" + lineTNumber);
		InputStream inputAssets = context.getAssets().open(priceBlockPrefix + block);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputAssets);
		InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
		LineNumberReader lnr = new LineNumberReader(inputStreamReader);
		List<String> priceStrings = new ArrayList<String>();
		String line = "";
		int lineNumberCurrent = 0;
		while(line!=null){
			lineNumberCurrent++;
			line = lnr.readLine();
			// The range test and the stop test work together: rows before lineFNumber are read and
			// skipped, and reading ends right after row lineTNumber is added, so the rest of the
			// block is never decompressed.
			if(lineFNumber<=lineNumberCurrent&&lineNumberCurrent<=lineTNumber){
				priceStrings.add(line);
			}
			if(lineNumberCurrent-lineTNumber==0){
				break;
			}
		}
		lnr.close();
		inputStreamReader.close();
		gzipInputStream.close();
		inputAssets.close();
		
		List<TrainPrice> trainPrices = new ArrayList<TrainPrice>();
		for (String priceString : priceStrings) {
			// A row without "-" gives one piece and is left out; only the first two pieces are
			// used, so text after a second "-" is not parsed.
			String[] priceStringArr = priceString.split("-");
			if(priceStringArr.length>1){
				String head = priceStringArr[0];
				String body = priceStringArr[1];
				TrainPrice trainPrice = TrainPrice.parse(head);
				List<TrainPriceItem> items = new ArrayList<TrainPriceItem>();
				String[] bodyArr = body.split("@");
				for (String str : bodyArr) {
					items.add(TrainPriceItem.parse(str));
				}
				trainPrice.setTrainPriceItems(items);
				trainPrices.add(trainPrice);
			}
		}
		return trainPrices;
	}

	@Override
	public List queryByTrainName(String trainName) throws IOException {
		DebugLog.debug(tag, "trainName:"+trainName);
		long start = System.currentTimeMillis();
		InputStream inputStream = context.getAssets().open(bitNumTable);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
		BufferedReader br = new BufferedReader(new InputStreamReader(gzipInputStream, "utf-8"));
		String line = "";
		// Reads the name index as UTF-8 until a row begins with the requested name followed by
		// "#". The first such row wins, and line stays null when none does.
		while (true) {
			line = br.readLine();
			if(line==null||line.startsWith(trainName+"#")){
				break;
			}
		}
		br.close();
		gzipInputStream.close();
		inputStream.close();
		DebugLog.debug(tag,"line:"+line);
		List<Train> trains = new ArrayList<Train>();
		if (StringUtils.isNotEmpty(line)) {
			// The part after "#" lists "@"-separated entries shaped trainNo`startName`reachName.
			// For example, G7#G7A`X`Y@G7B`X`Z yields the numbers G7A and G7B, and each is mapped
			// back to its full entry so the names can be restored after the lookup.
			String[] strArray = line.split("#");
			if(strArray!=null&&strArray.length>1){
				String[] dataArr = strArray[1].split("@");
				Map<String, String> trainNoInfoMap = new HashMap<String, String>();
				List<String> trainNos = new ArrayList<String>();
				for (String tinfo : dataArr) {
					String trainNo = tinfo.split("`")[0];
					trainNos.add(trainNo);
					trainNoInfoMap.put(trainNo, tinfo);
				}
				// Each Train returned is copied field by field into a new object, so the result
				// carries the station names from the name index without changing the objects built
				// by queryByTrainNos.
				List<Train> list = queryByTrainNos(trainNos);
				for (Train train : list) {
					String info = trainNoInfoMap.get(train.getTrainNo());
					Train trainTemp = new Train();
					trainTemp.setTrainNo(train.getTrainNo());
					trainTemp.setStart(train.getStart());
					trainTemp.setReach(train.getReach());
					trainTemp.setStartTime(train.getStartTime());
					trainTemp.setReachTime(train.getReachTime());
					trainTemp.setLishi(train.getLishi());
					trainTemp.setSeatFeature(train.getSeatFeature());
					trainTemp.setTrainItems(train.getTrainItems());
					trainTemp.setStatus(train.getStatus());
					trainTemp.setSequence(train.getSequence());
					
					// Fields 1 and 2 of the matched index entry are the start and reach station
					// names, so each entry needs at least three backtick-separated fields.
					trainTemp.setStartName(info.split("`")[1]);
					trainTemp.setReachName(info.split("`")[2]);
					trains.add(trainTemp);
				}
			}else{
				DebugLog.debug(tag,"没有查找到数据");
			}
		} else {
			DebugLog.debug(tag,"没有查找到数据");
		}
		long end = System.currentTimeMillis();
		DebugLog.debug(tag, "耗时:" + (end - start) + "毫秒");
		return trains;
	}

	/**
	 * 区间查询
	 * @param isSimple 为true时每个站名只取一个站点
	 */
	@Override
	public List queryBetweenStations(String fromStationName, String toStationName,boolean isSimple) throws IOException{
		// With isSimple, exactly one code pair is built from the single city found for each name.
		// Otherwise every city matched for the origin is paired with every city matched for the
		// destination, so 2 origins and 3 destinations give 6 pairs of the form fromCode_toCode.
		List<String> queryStrs = new ArrayList<String>();
		if(isSimple){
			City city = StationSearchService.findCity(fromStationName);
			City cityT = StationSearchService.findCity(toStationName);
			queryStrs.add(city.getCode()+"_"+cityT.getCode());
		}else{
			List<City> listF = StationSearchService.findCities(fromStationName);
			List<City> listT = StationSearchService.findCities(toStationName);
			for (City city : listF) {
				for (City cityT : listT) {
					queryStrs.add(city.getCode()+"_"+cityT.getCode());
				}
			}
		}
		long start = System.currentTimeMillis();
		List<Train> trains = new ArrayList<Train>();
		DebugLog.debug(tag, "queryStrs:"+queryStrs);
		InputStream inputStream = context.getAssets().open(bitZoneTable);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
		BufferedReader br = new BufferedReader(new InputStreamReader(gzipInputStream, "utf-8"));
		Map<String, String> map = new HashMap<String, String>();
		// The zone table is scanned once for all pairs. Each row is tested against every pair and
		// remembered per pair, and the count of pairs still wanted drops on each hit so the scan
		// can stop once it reaches zero.
		int queryStrLine = queryStrs.size();
		while (true) {
			String line = br.readLine();
			if(line==null){
				break;
			}
			for (String queryStr : queryStrs) {
				if(line.contains(queryStr)){
					map.put(queryStr, line);
					queryStrLine--;
				}
			}
			if(queryStrLine==0){
				break;
			}
		}
		br.close();
		inputStream.close();
		DebugLog.debug(tag,"lines size:"+map.size()+",lines:"+map);
		Set<String> trainNoSet = new HashSet<String>();
		for (String key : map.keySet()) {
			String line = map.get(key);
			if(StringUtils.isNotEmpty(line)) {
				// A zone row has the form block-entries. The number before "-" is the zone block
				// to open, and among the "@"-separated entries the last one containing the pair is
				// kept; its second backtick field is the row number in that block.
				String[] tmpLineArray = line.split("-");
				int block = Integer.parseInt(tmpLineArray[0]);//索引在车次zone的块号
				String trainLine = tmpLineArray[1];
				String findLine = "";
				String[] dataArr = trainLine.split("@");
				for (String tinfoStr : dataArr) {
					if(tinfoStr.contains(key))
						findLine = tinfoStr;
				}
				findLine = findLine.split("`")[1];
				int sequence = Integer.parseInt(findLine);
				// Train numbers from all pairs are gathered in a set, so a train serving several
				// matched pairs is looked up only once.
				trainNoSet.addAll(getZoneTrainNos(block,sequence));
			}
		}
		List<String> trainNoList = new ArrayList<String>();
		trainNoList.addAll(trainNoSet);
		List<Train> list = queryByTrainNos(trainNoList);
		for (Train train : list) {
			// queryByTrainNos stores each train's block in status and its row in sequence, so
			// together these two values locate the train's stop list in getTrainsInBlock.
			train.setTrainItems(getTrainsInBlock(train.getStatus(), train.getSequence()));
		}
		trains = list;
		if(trains.size()==0)
			DebugLog.debug(tag,"没有查找到数据");
		long end = System.currentTimeMillis();
		DebugLog.debug(tag,"耗时:" + (end - start) + "毫秒");
		return trains;
	}
	/**
	 * 根据车次查找车次信息，有几个车次查找几个，尽可能地提高性能
	 * @throws IOException
	 */
	public List queryByTrainNos(List trainNos) throws IOException{
		long start = System.currentTimeMillis();
		List<Train> trains = new ArrayList<Train>();
		DebugLog.debug(tag, "trainNos:"+trainNos);
		InputStream inputStream = context.getAssets().open(bitTable);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
		BufferedReader br = new BufferedReader(new InputStreamReader(gzipInputStream, "utf-8"));
		Map<String, String> map = new HashMap<String, String>();
		// The train table is scanned once for all requested numbers. Each number is upper-cased
		// and matched only when wrapped in backticks, so G1 does not match inside G12; hits are
		// kept per number and the scan stops after as many hits as numbers requested.
		int querystrLine = trainNos.size();
		while (true) {
			String line = br.readLine();
			if(line==null){
				break;
			}
			for (Object object : trainNos) {
				String no = (String) object;
				no = no.toUpperCase();
				if(line.contains("`"+no+"`")){
					map.put(no, line);
					querystrLine--;
				}
			}
			if(querystrLine==0){
				break;
			}
		}
		DebugLog.debug(tag,"lines:"+map);
		br.close();
		gzipInputStream.close();
		inputStream.close();
		for (String key : map.keySet()) {
			String line = map.get(key);
			if(StringUtils.isNotEmpty(line)) {
				// A matched row is block-entries, with "@"-separated entries shaped
				// trainNo*sequence*trainData. For example, 5-G1*12*... gives block 5, sequence 12,
				// and the data after the second "*" for Train.parse.
				String[] tmpLineArray = line.split("-");
				int block = Integer.parseInt(tmpLineArray[0]);//索引在车次数据文件的块——index
				String trainLine = tmpLineArray[1];
				String findLine = null;
				int sequence = 0;//对应车次数据文件的行——index
				//从车次线路信息中，搜索对应车次的位置,通过sequence来区分
				String[] dataArr = trainLine.split("@");
				for (String tinfoStr : dataArr) {
					// Keys are upper-case, so an entry is found only when its stored train number
					// is upper-case. If no entry starts with the key followed by "*", findLine
					// stays null and sequence stays 0.
					if(tinfoStr.startsWith(key+"*")){
						sequence =  Integer.parseInt(tinfoStr.split("\\*")[1]);
						findLine = tinfoStr.split("\\*")[2];
						break;
					}
				}
				Train train = Train.parse(findLine);
				// status is reused to carry the block number, which queryBetweenStations later
				// passes to getTrainsInBlock together with sequence.
				train.setStatus(block);
				train.setSequence(sequence);
				trains.add(train);
			} else {
				DebugLog.debug(tag,"没有查找到数据");
			}
		}
		long end = System.currentTimeMillis();
		DebugLog.debug(tag, "耗时:" + (end - start) + "毫秒");
		DebugLog.debug(tag,"query result:"+trains);
		return trains;
	}
	@Override
	public Train getTrainByNo(String trainNo) throws IOException {
		long start = System.currentTimeMillis();
		DebugLog.debug(tag, "trainNo:"+trainNo);
		// Wraps the single number in a list so the shared scan in queryByTrainNos does the work.
		// Only the first result is kept, and null is returned when nothing matches.
		List trainNos = new ArrayList();
		trainNos.add(trainNo);
		List<Train> trains = queryByTrainNos(trainNos);
		Train train = null;
		if(trains!=null&&trains.size()>0){
			train = trains.get(0);
		}
		long end = System.currentTimeMillis();
		DebugLog.debug(tag, "耗时:" + (end - start) + "毫秒");
		DebugLog.debug(tag,"query result:"+train);
		return train;
	}
	/**
	 * 行号从1开始
	 * @throws IOException
	 */
	public List getZoneTrainNos(int block,int lineNumber) throws IOException {
		// Reads row lineNumber (1-based) of the given zone block and returns its "@"-separated
		// parts, which queryBetweenStations treats as train numbers.
		DebugLog.debug(tag, "block:" + block+",lineNumber:"+lineNumber);
		InputStream inputAssets = context.getAssets().open(zoneBlockPrefix + block);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputAssets);
		InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
		LineNumberReader lnr = new LineNumberReader(inputStreamReader);
		String line = "";
		int lineNumberCurrent = 0;
		// This is the same row-seeking loop as in getTrainsInBlock: it stops on the requested row
		// and leaves line null for a row below 1 or past the end.
		while(line!=null){
			lineNumberCurrent++;
			line = lnr.readLine();
			if(lineNumberCurrent - lineNumber==0){
				break;
			}
		}
		lnr.close();
		inputStreamReader.close();
		inputAssets.close();
		DebugLog.debug(tag,"line:"+line);
		List<String> list = new ArrayList<String>();
		String[] strArr = line.split("@");
		for (String str : strArr) {
			list.add(str);
		}
		return list;
	}
	/**
	 * 根据车次查找该车次的价格信息
	 * @param trainNo
	 * @return TrainPrice列表
	 */
	@Override
	public List queryPriceByTrainNo(String trainNo) throws IOException{
		DebugLog.debug(tag, "getByTrainPrice:trainNo:"+trainNo);
		long start = System.currentTimeMillis();
		InputStream inputStream = context.getAssets().open(bitPriceTable);
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
		BufferedReader br = new BufferedReader(new InputStreamReader(gzipInputStream, "utf-8"));
		String line = "";
		while (true) {
			line = br.readLine();
			// The first price index row containing the train number between backticks is taken,
			// and line stays null when none matches.
			if(line==null||line.contains(("`"+trainNo+"`"))){
				break;
			}
		}
		gzipInputStream.close();
		br.close();
		inputStream.close();
		DebugLog.debug(tag,"line:"+line);
		
		List list = new ArrayList<TrainPrice>();
		if(StringUtils.isNotEmpty(line)) {
			String[] strArr = line.split("-");
			int block = Integer.parseInt(strArr[0]);
			String entries = strArr[1];
			// The row is block-entries, and only entries naming the train between backticks are
			// kept. Their third backtick field is a row in the price block, and the first and last
			// kept entries bound the range passed to getPriceItems, so rows 7 and 9 read rows 7 to
			// 9. The entries must therefore be in ascending row order, and at least one must
			// match.
			String[] entryArray = entries.split("@");
			List<String> entryList = new ArrayList<String>();
			for (String string : entryArray) {
				if(string.contains("`"+trainNo+"`")){
					entryList.add(string);
				}
			}
			//根据索引信息，获得分页数据
			list = getPriceItems(block, Integer.parseInt(entryList.get(0).split("`")[2]), Integer.parseInt(entryList.get(entryList.size()-1).split("`")[2]));
		} else {
			DebugLog.debug(tag,"没有查找到数据");
		}
		long end = System.currentTimeMillis();
		DebugLog.debug(tag, "耗时:" + (end - start) + "毫秒");
		DebugLog.debug(tag,"query result:"+list);
		return list;
	}
	
}
