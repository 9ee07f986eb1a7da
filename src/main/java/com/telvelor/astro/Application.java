package com.telvelor.astro;

/**
 * Shared string keys; any code that stores or reads data under these keys must use exactly these
 * values.
 */
public class Application {
	public static final String COVERLOADING = "cover_loading";// 加载页面
	public static final String AstroData = "astro_data";//抓去的星座网络数据
	public static final String LASTOPENASTRO="last_open_astro";//最后打开的星座
	public static final String QQWEIBO="qq_weibo";//检测是否授权腾讯微博
}
