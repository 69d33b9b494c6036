package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.bean.TrainPrice;
import cn.jalrovia.hcp.bean.TrainPriceItem;
import cn.jalrovia.hcp.service.StationSearchService;
import cn.jalrovia.hcp.service.TrainDataReader;
import cn.jalrovia.hcp.service.TrainDataSource;

public class TrainDataReaderTest extends AppTest {

	private TrainDataSource reader;

	@Before
	public void open() {
		StationSearchService.getInstance(RuntimeEnvironment.getApplication());
		reader = TrainDataReader.getInstance(RuntimeEnvironment.getApplication());
	}

	private static List<String> numbers(List<Train> trains) {
		List<String> numbers = new ArrayList<String>();
		for (Train train : trains) {
			numbers.add(train.getTrainNo());
		}
		java.util.Collections.sort(numbers);
		return numbers;
	}

	@Test
	public void theShippedFilesAnswerEveryQuery() throws Exception {
		List<Train> trains = reader.queryBetweenStations("北京", "南京", true);
		assertEquals(List.of("G1", "Z7"), numbers(trains));
		Train g1 = trains.get(0).getTrainNo().equals("G1") ? trains.get(0) : trains.get(1);
		assertEquals("上海虹桥", g1.getReach());
		assertEquals(5, g1.getTrainItems().size());

		Train k11 = reader.getTrainByNo("k11");
		assertEquals("天津", k11.getStart());
		assertEquals("19:40", k11.getReachTime());
		List<TrainItem> stops = reader.getTrainsInBlock(k11.getStatus(), k11.getSequence());
		assertEquals(4, stops.size());
		TrainItem terminus = stops.get(3);
		assertEquals("上海", terminus.getTrainName());
		assertEquals("----", terminus.getStartTime());
		assertEquals("19:40", terminus.getReachTime());

		List<Train> atNanjing = reader.queryByTrainName("南京");
		assertEquals(List.of("1461", "D5", "G1", "G2", "K11", "T9", "Z7"), numbers(atNanjing));
		for (Train train : atNanjing) {
			if (train.getTrainNo().equals("D5")) {
				assertEquals("07:10", train.getStartName());
				assertEquals("----", train.getReachName());
			}
		}

		List<TrainPrice> prices = reader.queryPriceByTrainNo("K11");
		assertEquals(6, prices.size());
		TrainPrice whole = prices.get(2);
		assertEquals("1", whole.getStartTrainSeq());
		assertEquals("4", whole.getReachTrainSeq());
		TrainPriceItem first = (TrainPriceItem) whole.getTrainPriceItems().get(0);
		assertEquals("无座", first.getSeatType().getLabel());
		assertEquals(118.0, first.getPrice(), 0.001);
	}

	@Test
	public void aCityNameReachesAllItsStationsAndMissingTrainsGiveNothing() throws Exception {
		// 上海 and 上海虹桥: G2 leaves from 上海虹桥, T9 and 1461 from 上海
		assertEquals(List.of("1461", "G2", "T9"), numbers(reader.queryBetweenStations("上海", "北京", false)));
		assertEquals(List.of("G2"), numbers(reader.queryBetweenStations("上海虹桥", "北京", true)));
		// a pair that no train joins in this direction, and one of unknown stations
		assertTrue(reader.queryBetweenStations("杭州", "南京", false).isEmpty());
		assertTrue(reader.queryBetweenStations("广州", "南京", false).isEmpty());
		assertNull(reader.getTrainByNo("G9999"));
		assertTrue(reader.queryByTrainName("广州").isEmpty());
	}
}
