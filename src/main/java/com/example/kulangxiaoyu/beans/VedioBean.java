package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 视频bean
 */
public class VedioBean {
	//返回结构
				
				@Expose
				public List<VedioBean.VedioData> errDesc;

	/**
	 * 视频详情
	 *
	 * One video entry; PlayTimes is a string count.
	 */
	public static class VedioData {
		//视频id
		@Expose
		public String ID;
		//视频教学名称
			@Expose
			public String Name;
		//视频vid
			@Expose
			public String Vid;
		//视频类别
			@Expose
			public String BattingType;
		//视频创建时间
				@Expose
				public String CreateTime;
				
				//视频点击次数
				@Expose
				public String PlayTimes;
				
				//缩略图片
					@Expose
					public String Thumbnail;
					//视频地址
					@Expose
					public String Url;
	}
}
