/*
 * Holds an instance built from a path, IP and port, and forwards start and close calls to it.
 */
package almerex.com.core.server;

import almerex.trash.j;
import almerex.trash.p;
import almerex.trash.u;

/**
 * Server AlmeRex
 */
public class ServerAlmeRex_Description{
	public u sv;
	
	public ServerAlmeRex_Description( String path, String ip, int port) {
		sv = new u( path, ip, port);
	}
	public void start() {
		sv.start();
	}
	public void closeServer() {
		sv.b();
	}
	public void setOnehitServer(j x) {
		// The cast throws ClassCastException when the argument is not a p.
		p p = (p) x;
		sv.a = p.a_12;
	}
}
