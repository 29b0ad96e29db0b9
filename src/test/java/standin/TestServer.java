package standin;

import java.io.IOException;

/** One stand-in server for the test run, on a free port, with the clients' settings pointing at it. */
public final class TestServer {
	private static StandInServer server;

	public static synchronized StandInServer get() throws IOException {
		if (server == null) {
			server = new StandInServer(0, formDetails("1.0"));
			String url = "http://localhost:" + server.port();
			System.setProperty("feedback.server", url);
			System.setProperty("welvirix.server", url);
		}
		return server;
	}

	public static String formDetails(String version) {
		return "{\"feedback_detail\":[{\"app_title\":\"How is the slope?\",\"app_version\":\"" + version
				+ "\",\"form_id\":\"7\",\"update_message\":\"New slopes!\",\"options\":{\"option_name0\":\"Fun\","
				+ "\"option_name1\":\"Too hard\",\"option_name2\":\"Too easy\",\"option_name3\":\"More stages\"}}]}";
	}
}
