package com.cyvevik.transport;

/**
 *
 * Nelo 전송 준비 인터페이스
 *
 *
*/
public interface NeloConnector {

}
