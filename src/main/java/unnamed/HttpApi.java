/*
 * Declares the account, prize-exchange, address, sign-in, task, profile and ranking calls. None
 * returns a value; each takes the Handler that receives its result.
 */
package unnamed;

import android.os.Handler;

/**
 * 服务器接口；结果通过handler传递（code：1 成功，0 失败，-1 连接服务器失败）
 */
public interface HttpApi {

	void getUserInfo(Handler handler);

	void getPrizes(Handler handler);

	void getOrders(Handler handler);

	void getOrderById(String orderID, Handler handler);

	void exchange(String prizeID, String addressID, Handler handler);

	void addAddress(String address, String name, String phone, Handler handler);

	void getAddress(Handler handler);

	void updateAddress(String address, String name, String phone, Handler handler);

	void signIn(Handler handler);

	void getMemberTaskFinished(Handler handler);

	/**
	 * Every profile field is passed as a String, including numeric ones such as height and weight.
	 */
	void saveUserInfo(String username, String icon, String sex, String birthday,
			String height, String weight, String signature, String address,
			String hand, String brand, String sportAge, Handler handler);

	void getRankByType(String type, String rankClass, String page, Handler handler);
}
