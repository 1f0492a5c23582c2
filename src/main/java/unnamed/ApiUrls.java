/*
 * Holds constant base URLs for query and rank requests, one each.
 */
package unnamed;

public interface ApiUrls {
	String[] queryUrls = {"http://w.m.taobao.com/api/q?",};
	String[] rankUrls = {"http://w.m.taobao.com/api/r?",};

}
