/*
 * Sends packets from a LinkedBlockingQueue on a daemon thread. sendPacket enqueues a packet and
 * wakes the thread, nextPacket waits on the queue's monitor while the queue is empty, and
 * writePackets serialises and flushes each packet. shutdown sets done and wakes the thread, which
 * then writes any packets still queued, flushes and closes the stream. init must run before
 * startup.
 */
package com.velvodex.socket;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.socket.Packet;

import java.io.BufferedOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PacketWriter {
	private BufferedOutputStream writer;
	private SocketConnection connection;
	private final BlockingQueue<Packet> queue;
	private boolean done;
	private Thread writerThread;
	private final String TAG = getClass().getSimpleName();

	PacketWriter(SocketConnection connection) {
		this.connection = connection;
		this.queue = new LinkedBlockingQueue<Packet>();
	}

	public void init() {
		this.writer = connection.mWriter;
		done = false;
		writerThread = new Thread() {
			public void run() {
				writePackets(this);
			}
		};
		writerThread.setDaemon(true);
	}

	/**
	 * 启动发送队列线程
	 */
	public void startup() {
		writerThread.start();
	}

	/**
	 * 关闭发送线程
	 */
	public void shutdown() {
		done = true;
		synchronized (queue) {
			queue.notifyAll();
		}
	}

	/**
	 * 发送包数据
	 */
	private void writePackets(Thread thread) {
		try {
			// The thread check stops a thread from an earlier init once writerThread has been
			// replaced.
			while (!done && writerThread == thread) {
				// 取出要发送的包
				Packet packet = nextPacket();
				if (packet != null) {
					synchronized (writer) {
						//准备给UI发消息
						if(packet.getCmd() != 202 && packet.getCmd() != 267){
							Log.e(TAG,packet.getCmd()+"cmdId");
							EventCenter.dispatch(new Event((short) 5));
						}						
						// 发送到SocketServer
						writer.write(packet.toByteArray());
						writer.flush();
						Log.e(TAG, "发送包到服务器");
					}
				}
			}

			// 将队列剩余的值全部发送出去
			synchronized (writer) {
				while (!queue.isEmpty()) {
					Packet packet = queue.remove();
					writer.write(packet.toByteArray());
				}
				writer.flush();
			}
			//在发送线程被关闭后，queue会被清空
			queue.clear();
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			if (!done) {
				done = true;
			}
		}
	}

	/**
	 * Packet 是用于发送的包，是放在一个多线程队列，每次取一个出来发送
	 */
	private Packet nextPacket() throws InterruptedException {
		Packet packet = null;
		// Returns null only once done is set, and writePackets skips a null.
		while (!done) {
			packet = queue.poll();
			if (packet != null) {
				break;
			}
			synchronized (queue) {
				if (!done && queue.isEmpty()) {
					// The isEmpty check runs under the same monitor that sendPacket and shutdown
					// notify on, so a packet queued between poll and wait still wakes this thread.
					queue.wait();
				}
			}
		}
		return packet;
	}

	/**
	 * 将包放入发送队列，由writePackets发送
	 */
	protected void sendPacket(Packet packet) {
		// After shutdown, packets are dropped silently instead of queued.
		if (done) {
			return;
		}
		try {
			queue.put(packet);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			return;
		}
		synchronized (queue) {
			queue.notifyAll();
		}
		
	}
}
