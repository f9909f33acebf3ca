// Stand-in for the app's shop server, which can't be had here. It answers as an HTTP proxy: the
// app keeps its URLs and the http.proxyHost/http.proxyPort system properties point them here. It
// routes by path, ignores the host, and computes every answer from shop-data.txt beside this file.
// Alone: see the README (it writes its JSON with Gson, the app's own dependency).
package shopserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer implements HttpHandler {

	private static final String[] GOOD_FIELDS = { "itemid", "title", "price", "price2", "thumb",
			"gongxiao", "username", "truename", "cuxiao", "fukuan", "youfei", "dingdan", "hits",
			"orders", "wangzhi", "linkurl", "cid", "longitude", "latitude" };
	private static final String[] TAB_FIELDS = { "itemid", "title", "price", "price2", "chajia",
			"thumb", "gongxiao", "username", "cuxiao", "fukuan", "youfei", "dingdan", "wangzhi" };
	private static final String[] CATEGORY_FIELDS = { "itemid", "title", "price", "chajia", "thumb",
			"linkurl", "gongxiao", "username", "hits", "orders", "wangzhi" };
	private static final String[] OFFER_FIELDS = { "itemid", "title", "price", "thumb", "linkurl",
			"gongxiao", "username", "cid" };
	/** An offer's shop is near a point when it lies within this many kilometres. */
	private static final double NEAR_KM = 50;
	private static final Pattern IMAGE = Pattern.compile(".*\\.(png|jpg|gif)");
	private static final Pattern TABDATA = Pattern.compile("/soap/android/tabdata/(.+)\\.php");
	private static final Pattern PAIHANG = Pattern.compile("/soap/android/paihang/(.+)\\.php");

	private final List<String[]> categories = new ArrayList<String[]>();
	private final Map<String, Map<String, String>> goods = new LinkedHashMap<String, Map<String, String>>();
	private final List<String> offers = new ArrayList<String>();
	private final List<String[]> ads = new ArrayList<String[]>();
	private final Map<String, List<String>> feeds = new HashMap<String, List<String>>();
	private byte[] placeholder;
	private HttpServer server;

	/** Starts a server on the port given, or on a free one for 0. */
	public static ShopServer start(int port) throws IOException {
		ShopServer shop = new ShopServer();
		shop.load();
		shop.placeholder = placeholderImage();
		shop.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		shop.server.createContext("/", shop);
		shop.server.start();
		return shop;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("shop server on 127.0.0.1:" + shop.port());
	}

	private void load() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ShopServer.class.getResourceAsStream("shop-data.txt"), StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.startsWith("#") || line.isEmpty()) {
				continue;
			}
			String[] f = line.split("\t", -1);
			String[] rest = Arrays.copyOfRange(f, 1, f.length);
			if (f[0].equals("cat")) {
				categories.add(rest);
			} else if (f[0].equals("good")) {
				Map<String, String> good = new HashMap<String, String>();
				for (int i = 0; i < GOOD_FIELDS.length; i++) {
					good.put(GOOD_FIELDS[i], rest[i]);
				}
				good.put("chajia", new BigDecimal(good.get("price2"))
						.subtract(new BigDecimal(good.get("price"))).toPlainString());
				goods.put(rest[0], good);
			} else if (f[0].equals("offer")) {
				offers.add(rest[0]);
			} else if (f[0].equals("ad")) {
				ads.add(rest);
			} else if (f[0].equals("feed")) {
				feeds.put(rest[0], Arrays.asList(rest[1].split(",")));
			}
		}
		in.close();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		if (IMAGE.matcher(path).matches()) {
			body = placeholder;
			type = "image/png";
		} else {
			Object answer = answer(path, query);
			if (answer == null) {
				status = 404;
				answer = "not found";
				type = "text/plain";
			}
			body = (answer instanceof String ? (String) answer : new Gson().toJson(answer))
					.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Object answer(String path, Map<String, String> query) {
		Matcher m;
		if ((m = TABDATA.matcher(path)).matches()) {
			List<String> ids = feeds.get("tabdata/" + m.group(1));
			return ids == null ? null : wrap("catlist", rows(ids, TAB_FIELDS));
		}
		if ((m = PAIHANG.matcher(path)).matches()) {
			List<String> ids = feeds.get("paihang/" + m.group(1));
			if (ids == null) {
				return null;
			}
			List<Map<String, String>> ranked = rows(ids, TAB_FIELDS);
			Collections.sort(ranked, new Comparator<Map<String, String>>() {
				public int compare(Map<String, String> a, Map<String, String> b) {
					return Integer.compare(orders(b), orders(a));
				}
			});
			for (int i = 0; i < ranked.size(); i++) {
				ranked.get(i).put("num", String.valueOf(i + 1));
			}
			return wrap("catlist", ranked);
		}
		if (path.equals("/soap/android/indexgoodslist/index.php")) {
			return wrap("goodslist", rows(inCategory(query.get("cid")), CATEGORY_FIELDS));
		}
		if (path.equals("/soap/android/goodlist/index.php")) {
			List<Map<String, String>> rows = rows(inCategory(query.get("cid")), CATEGORY_FIELDS);
			for (Map<String, String> row : rows) {
				Map<String, String> good = goods.get(row.get("itemid"));
				row.put("dingdan", good.get("dingdan"));
				row.put("truename", good.get("truename"));
			}
			return wrap("goodslist", rows);
		}
		if (path.equals("/soap/android/opencat/index.php")) {
			String parent = query.containsKey("cid") ? query.get("cid") : "0";
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			for (String[] cat : categories) {
				if (cat[2].equals(parent)) {
					Map<String, String> child = new LinkedHashMap<String, String>();
					child.put("catname", cat[1]);
					child.put("catid", cat[0]);
					children.add(child);
				}
			}
			return wrap("goodslist", children);
		}
		if (path.equals("/soap/tejias/")) {
			return wrap("catlist", rows(offers, OFFER_FIELDS));
		}
		if (path.equals("/soap/lbs/android/tejia/index.php")) {
			return wrap("catlist", rows(nearbyOffers(query.get("jingdu"), query.get("weidu")), OFFER_FIELDS));
		}
		if (path.equals("/soap/android//ad/index.php")) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (String[] ad : ads) {
				Map<String, String> item = new LinkedHashMap<String, String>();
				item.put("image_src", ad[0]);
				item.put("image_url", ad[1]);
				item.put("mTitle", ad[2]);
				list.add(item);
			}
			return list;
		}
		return null;
	}

	private int orders(Map<String, String> row) {
		return Integer.parseInt(goods.get(row.get("itemid")).get("orders"));
	}

	private List<String> inCategory(String cid) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> good : goods.values()) {
			if (Arrays.asList(good.get("cid").split(",")).contains(cid)) {
				ids.add(good.get("itemid"));
			}
		}
		return ids;
	}

	/** The offers whose shop lies within NEAR_KM of the point, nearest first; all without one. */
	private List<String> nearbyOffers(String longitude, String latitude) {
		if (longitude == null || latitude == null) {
			return offers;
		}
		double lng = Double.parseDouble(longitude);
		double lat = Double.parseDouble(latitude);
		List<String> near = new ArrayList<String>();
		final Map<String, Double> distances = new HashMap<String, Double>();
		for (String id : offers) {
			double distance = distanceKm(goods.get(id), lng, lat);
			if (distance <= NEAR_KM) {
				near.add(id);
				distances.put(id, distance);
			}
		}
		Collections.sort(near, new Comparator<String>() {
			public int compare(String a, String b) {
				return Double.compare(distances.get(a), distances.get(b));
			}
		});
		return near;
	}

	private static double distanceKm(Map<String, String> good, double lng, double lat) {
		double lat1 = Math.toRadians(lat);
		double lat2 = Math.toRadians(Double.parseDouble(good.get("latitude")));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(Double.parseDouble(good.get("longitude")) - lng);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	private List<Map<String, String>> rows(List<String> ids, String[] fields) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String id : ids) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (String field : fields) {
				row.put(field, goods.get(id).get(field));
			}
			rows.add(row);
		}
		return rows;
	}

	private static Map<String, Object> wrap(String key, Object value) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put(key, value);
		return map;
	}

	/** A small solid image, drawn once and served for every image path. */
	private static byte[] placeholderImage() throws IOException {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++) {
			for (int y = 0; y < 32; y++) {
				image.setRGB(x, y, 0x4CAF50);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
