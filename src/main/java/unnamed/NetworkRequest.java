package unnamed;

import android.os.Handler;

/**
 * The arena (gym race) requests; each reports through the handler with what 1 (success, obj is
 * the reply), 0 (the server refused) or -1 (no connection).
 */
public interface NetworkRequest {

	/** 我的城市 (A9MyCity) */
	void getMyCity(Handler handler);

	/** 城市里的球馆 (A9GymListBean) */
	void getGymList(Handler handler, String cityId);

	/** 球馆排行 (A9CountryRank) */
	void getCourtRank(Handler handler, String courtId);

	/** 城市排行 (A9CountryRank) */
	void getCityRank(Handler handler, String cityId);
}
