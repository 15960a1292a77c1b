package com.finance.lib.http;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.enumclass.SenderStatus;
import com.finance.lib.http.retrofit.RetrofitHttpClient;
import com.finance.lib.parsers.BaseParser;
import com.finance.lib.widget.BaseLoadingLayout;
import com.finance.lib.widget.BaseLoadingProgress;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * SenderTask对象，保存异步任务的参数和相关操作，如取消
 */
public class SenderTask implements Serializable,Cloneable {

	//服务url
	private String url;


	//Handler
	private BusinessHandler handler;

	//解析类
	private BaseParser<?> parser;

	//是否显示loading框
	private boolean showLoading;

	//loading View列表
	private ArrayList<BaseLoadingLayout> loadingLayouts;

	private BaseLoadingProgress loadingProgress;

	//是否显示error提示
	private boolean showError;

	//是否显示通知提示
	private boolean showToast;

	//状态
	private SenderStatus status;

	//是否可以被取消
	private boolean cancelable;

	//是否被取消
	private boolean cancelled;

	//请求
	private Call call;

	/**
	 * Only sets the flag; it neither changes status nor stops the call. cancel() does those.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * Shallow copy: the clone shares handler, parser, loadingLayouts and call with the original,
	 * so cancelling one call affects both tasks.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Fallback so a failed copy returns an empty task, never null.
		SenderTask o = new SenderTask();
		try {
			o = (SenderTask) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the handler
	 */
	public BusinessHandler getHandler() {
		return handler;
	}

	/**
	 * @param handler the handler to set
	 */
	public void setHandler(BusinessHandler handler) {
		this.handler = handler;
	}


	/**
	 * @param parser the parser to set
	 */
	public void setParser(BaseParser<?> parser) {
		this.parser = parser;
	}

	public void setShowLoading (boolean showLoading) {
		this.showLoading = showLoading;
	}

	/**
	 * @param showError the showError to set
	 */
	public void setShowError(boolean showError) {
		this.showError = showError;
	}


	/**
	 * @return the status
	 */
	public SenderStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(SenderStatus status) {
		this.status = status;
	}

	/**
	 * 是否可以被取消
	 * @return
	 */
	public boolean isCancelable() {
		return this.cancelable;
	}

	/**
	 * @return the loadingLayouts
	 */
	public ArrayList<BaseLoadingLayout> getLoadingLayouts() {
		return loadingLayouts;
	}

	/**
	 * The list is stored as given, so later changes by the caller show up here.
	 */
	public void setLoadingLayouts(ArrayList<BaseLoadingLayout> loadingLayouts) {
		this.loadingLayouts = loadingLayouts;
	}

	/**
	 * @param showToast the showToast to set
	 */
	public void setShowToast(boolean showToast) {
		this.showToast = showToast;
	}

	/**
	 * @return the loadingProgress
	 */
	public BaseLoadingProgress getLoadingProgress() {
		return loadingProgress;
	}

	/**
	 * @param loadingProgress the loadingProgress to set
	 */
	public void setLoadingProgress(BaseLoadingProgress loadingProgress) {
		this.loadingProgress = loadingProgress;
	}

	public Call getCall() {
		return call;
	}

	public void setCall(Call call) {
		this.call = call;
	}

	/**
	 * Does not check isCancelable(). Status reads CANCLE before the client is asked to cancel, so
	 * code running during that call already sees it as cancelled.
	 */
	public void cancel(){
		this.setStatus(SenderStatus.CANCLE);
		RetrofitHttpClient.instance.cancel(this);
	}
}
