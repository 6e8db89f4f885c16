package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in for Google's Static Maps API (maps.googleapis.com/maps/api/staticmap), whose map data
 * can't be had here. It checks the key against maps/keys (one key a line) and draws the PNG that
 * the request asks for: size times scale pixels, the maptype's ground colour, the lines where the
 * zoom level's 256-pixel tiles meet and each marker as a dot of its colour and size, all placed
 * around center by the Web Mercator projection that the real maps use.
 */
final class Maps implements Route {

	private static final String[] COLOR_NAMES = { "black", "brown", "green", "purple", "yellow", "blue", "gray",
			"orange", "red", "white" };
	private static final int[] COLORS = { 0x000000, 0xA52A2A, 0x00AA00, 0x800080, 0xFFD700, 0x0000FF, 0x808080,
			0xFFA500, 0xFF0000, 0xFFFFFF };

	@Override
	public boolean handle(Call call) throws IOException {
		if (!call.is("maps.googleapis.com", "/maps/api/staticmap")) {
			return false;
		}
		if (!Call.listed("maps/keys", call.param("key"))) {
			call.respond(403, "text/plain", "The provided API key is invalid.");
			return true;
		}
		String[] size = call.params.getOrDefault("size", "").split("x");
		String[] center = call.params.getOrDefault("center", "").split(",");
		if (size.length != 2 || center.length != 2) {
			call.respond(400, "text/plain", "size and center are required.");
			return true;
		}
		int scale = Integer.parseInt(call.params.getOrDefault("scale", "1"));
		int zoom = Integer.parseInt(call.params.getOrDefault("zoom", "0"));
		int width = Integer.parseInt(size[0]) * scale, height = Integer.parseInt(size[1]) * scale;
		double world = 256 * Math.pow(2, zoom);
		double centerX = x(Double.parseDouble(center[1]), world), centerY = y(Double.parseDouble(center[0]), world);

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		String type = call.params.getOrDefault("maptype", "roadmap");
		boolean dark = type.equals("satellite") || type.equals("hybrid");
		g.setColor(new Color(dark ? 0x2E4A2E : type.equals("terrain") ? 0xDDE6C8 : 0xF2EFE9));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(dark ? 0x466B46 : 0xC8C4BC));
		double left = centerX - width / 2.0 / scale, top = centerY - height / 2.0 / scale;
		for (double tile = Math.ceil(left / 256) * 256; tile < left + width / scale; tile += 256) {
			int px = (int) Math.round((tile - left) * scale);
			g.drawLine(px, 0, px, height);
		}
		for (double tile = Math.ceil(top / 256) * 256; tile < top + height / scale; tile += 256) {
			int py = (int) Math.round((tile - top) * scale);
			g.drawLine(0, py, width, py);
		}

		String markers = call.param("markers");
		int color = 0xFF0000, radius = 11;
		for (String part : markers == null ? new String[0] : markers.split("\\|")) {
			if (part.startsWith("color:")) {
				String name = part.substring(6);
				int i = Arrays.asList(COLOR_NAMES).indexOf(name);
				color = i >= 0 ? COLORS[i] : Integer.parseInt(name.substring(2, 8), 16);
			} else if (part.startsWith("size:")) {
				radius = part.endsWith("tiny") ? 3 : part.endsWith("small") ? 5 : part.endsWith("mid") ? 8 : 11;
			} else if (part.contains(",")) {
				String[] point = part.split(",");
				int px = (int) Math.round((x(Double.parseDouble(point[1]), world) - left) * scale);
				int py = (int) Math.round((y(Double.parseDouble(point[0]), world) - top) * scale);
				int r = radius * scale;
				g.setColor(new Color(color));
				g.fillOval(px - r, py - r, 2 * r, 2 * r);
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		call.respond(200, "image/png", png.toByteArray());
		return true;
	}

	/** Web Mercator: the world pixel of a longitude, and of a latitude, at a world width in pixels. */
	private static double x(double longitude, double world) {
		return (longitude + 180) / 360 * world;
	}

	private static double y(double latitude, double world) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
	}
}
