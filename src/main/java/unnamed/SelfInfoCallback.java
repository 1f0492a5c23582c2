/*
 * Saves the user's own profile to preferences. A response holding "ret":"0" is parsed into the
 * fragment's self-info bean. If a user name is present, signature, weight, height, birthday, sex
 * and icon are written in that order. Failures are only logged.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.SelfInfoBean;
import com.example.kulangxiaoyu.fragment.PersonalFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class SelfInfoCallback extends RequestCallBack<String> {
	final PersonalFragment fragment;

	public SelfInfoCallback(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString());
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		LogUtils.i(info.result);
		if (info.result.contains("\"ret\":\"0\"")) {

			PersonalFragment.setSelfInfo(fragment, PersonalFragment.getGson(fragment)
					.fromJson(info.result, SelfInfoBean.class));
			// A null UserName skips all writes, leaving earlier stored values in place.
			if (PersonalFragment.getSelfInfo(fragment).errDesc.UserName != null) {
				PrefUtils.putString(fragment.getActivity(), "signture",
						PersonalFragment.getSelfInfo(fragment).errDesc.Signature);

				// Weight, height and sex must be decimal integers; e.g. a non-numeric weight
				// throws NumberFormatException after the signature is saved, so height, birthday,
				// sex and icon are not written.
				PrefUtils.putInt(fragment.getActivity(), "weight",Integer
						.parseInt(PersonalFragment.getSelfInfo(fragment).errDesc.Weight));
				PrefUtils.putInt(fragment.getActivity(), "height",Integer
						.parseInt(PersonalFragment.getSelfInfo(fragment).errDesc.Height));

				PrefUtils.putString(fragment.getActivity(), "birthday",
						PersonalFragment.getSelfInfo(fragment).errDesc.Birthday);

				PrefUtils.putInt(fragment.getActivity(), "sex",Integer
						.parseInt(PersonalFragment.getSelfInfo(fragment).errDesc.Sex)); 

				PrefUtils.putString(fragment.getActivity(), "icon",
						PersonalFragment.getSelfInfo(fragment).errDesc.Icon);

			}

		}
	}

}
