package com.example.kulangxiaoyu.beans;

/**
 * Declares no exposed fields, so every element of responseList deserialises with nothing filled
 * in.
 */
public class TopicBean$TopicData$responseData {
	final TopicBean$TopicData topicData;
	
	
	
	
	
	/**
	 * Only links to the owning TopicData.
	 */
	public TopicBean$TopicData$responseData(TopicBean$TopicData topicData) {
		super();
		this.topicData = topicData;
	}
}
