/*
 * Plain data holder carrying a title, caption, record text, conclusion and default index, plus a
 * link to one child Fork and that child's unparsed JSON text. Nothing here parses childJsonText or
 * keeps it consistent with childFork or hasChild, so whoever fills the object must set these
 * fields together.
 */
package com.evtazo.kisyu.model.fork;

public class Fork {

	private String title;
	private Integer defaultIndex;
	private String caption;
	private String record;
	private String childJsonText;
	private String conclusion;
	/**
	 * Holds a single child. Deeper levels chain through each child's own childFork.
	 */
	private Fork childFork;
	/**
	 * Starts as false rather than null, so getHasChild can be unboxed without a
	 * NullPointerException before any setter runs. All other fields start null.
	 */
	private Boolean hasChild = false;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getDefaultIndex() {
		return defaultIndex;
	}
	public void setDefaultIndex(Integer defaultIndex) {
		this.defaultIndex = defaultIndex;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public String getChildJsonText() {
		return childJsonText;
	}
	public void setChildJsonText(String childJsonText) {
		this.childJsonText = childJsonText;
	}
	public String getConclusion() {
		return conclusion;
	}
	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}
	public Fork getChildFork() {
		return childFork;
	}
	public void setChildFork(Fork childFork) {
		this.childFork = childFork;
	}
	public Boolean getHasChild() {
		return hasChild;
	}
	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}
}
