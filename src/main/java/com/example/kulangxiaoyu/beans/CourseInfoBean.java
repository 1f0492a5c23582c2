/*
 * Gson-mapped response whose errDesc holds a user's training summary: a list of history entries, a
 * profile block and overall totals. Every value is kept as a String, including numeric ones such
 * as Score, Percent or BattingTimes, so callers parse them before doing arithmetic.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CourseInfoBean {
	@Expose
	public String ret;
	@Expose
	public info errDesc;
	public class info{
		@Expose
		public List<History>  history;
		@Expose
		public UserInfo UserInfo;
		@Expose
		public String Score;
        @Expose
		public String PostCount;
        @Expose
		public String DurationTotal;
        @Expose
		public String BattingTimes;
		@Expose
		public String historyCount;
        @Expose
		public String likeCount;
		
		public class History{
			@Expose
			public String Duration;
			@Expose
			public String SportDuration;
			@Expose
			public String UserID;
			@Expose
			public String YearWeek;
			@Expose
			public String Year;
			@Expose
			public String SportDate;
			@Expose
			public String Percent;
			@Expose
			public String BattingTimes;
			/**
			 * Lists all eight History fields in declaration order for logging.
			 */
			@Override
			public String toString() {
				return "History [Duration=" + Duration + ", SportDuration="
						+ SportDuration + ", UserID=" + UserID + ", YearWeek="
						+ YearWeek + ", Year=" + Year + ", SportDate="
						+ SportDate + ", Percent=" + Percent
						+ ", BattingTimes=" + BattingTimes + "]";
			}
			
		}
		
		/**
		 * Profile block shown next to the history; SportAge is a string like the rest.
		 */
		public class UserInfo{
			@Expose
			public String UserName;
			@Expose
			public String Icon;
			@Expose
			public String Sex;
			@Expose
			public String Address;
			@Expose
			public String SportAge;
		}
	}
}
