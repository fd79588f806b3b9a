/*
 * Holds the configuration built from the annotation on the application class. The constructor
 * keeps nothing from that annotation, so every instance prints the same text.
 */
package com.cyvevik.transport;

import annotation.NeloAnnotation;

public final class NeloConfiguration {
	public NeloConfiguration(NeloAnnotation annotation) {
	}

	@Override
	public String toString() {
		// Every setting is written as the literal null and the three dialog resources as 0,
		// whatever annotation was passed in.
		return "Nelo2Configuration{resDialogIcon=0, resDialogTitle=0, resDialogText=0, neloConf="
			 + null
              + ", collectorUrl='"+ null+ '\''
              + ", projectName='" + null + '\''
              + ", projectVersion='" + null + '\''
              + ", logType='" + null + '\''
              + ", logSource='" + null + '\''
              + ", mode=" + null
              + ", sendMode=" + null
              + ", enableSendLogCatMain=" + null
              + ", enableSendLogCatRadio=" + null
              + ", enableSendLogCatEvents=" + null
              + ", debug=" + null
              + ", sendInitLog=" + null
              + ", logLevel=" + null
              + '}';
	   }
}
