package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 
 * 主题动态
 */
public class ThemeNewsData {
	//帖子ID
	@Expose
	public String ID;
	//用户ID
	@Expose
	public String UserID;
	
	//用户名
	@Expose
	public String UserName;
	
	//头像
	@Expose
	public String Icon;
	
	//主题
	@Expose
	public String Subject;
	
	//文档文件
	@Expose
	public List<String> File;
	
	//内容
	@Expose
	public String Content;
	
	//是否点赞
	@Expose
	public String isLike;
	
	//点赞数
	@Expose
	public String responseLike;
	
	//回复数量
	@Expose
	public String responseTotal;
	
	//创建时间
	@Expose
	public String CreateTime;
	
	//用户位置
	@Expose
	public String Position;
	
	//是否好友
	@Expose
	public String isFriend;
	
	
	//回复列表
	@Expose
	public List<ResponseData> responseList;
	
	//点赞列表
	@Expose
	public List<LikeData> likeList;
}
