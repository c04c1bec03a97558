// Stand-in for an OpenMRS server: answers GET patient?q= and order?patient= from
// stubs/openmrs.tsv (resource, lowercase text to match, JSON).
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

public class OpenMRS {
	public static void main(String[] args) throws Exception{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/openmrs/ws/rest/v1/", ex -> {
			String resource = ex.getRequestURI().getPath().substring(20);
			// q or patient comes first; v is ignored
			String[] param = ex.getRequestURI().getRawQuery().split("[=&]");
			String value = URLDecoder.decode(param[1], UTF_8).toLowerCase();
			ArrayList<String> results = new ArrayList<>();
			for(String line : Files.readAllLines(Path.of("stubs/openmrs.tsv"))){
				String[] f = line.split("\t", 3);
				if(f[0].equals(resource) && (param[0].equals("q") ? f[1].contains(value) : f[1].equals(value))){
					results.add(f[2]);
				}
			}
			byte[] body = ("{\"results\":[" + String.join(",", results) + "]}").getBytes(UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
	}
}
