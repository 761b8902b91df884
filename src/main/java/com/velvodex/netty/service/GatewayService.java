package com.velvodex.netty.service;

/**
 * 网关业务事件类
 */
public class GatewayService { }
