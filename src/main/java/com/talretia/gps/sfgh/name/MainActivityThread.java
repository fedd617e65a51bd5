/*
 * Posts a fixed, timed series of empty messages to the activity's mHandler from a background
 * thread, each with the code signal_num*32 plus a step number from 2 to 15. Thirteen steps go out
 * with fixed sleeps between them. The thread then polls the volatile wakeUp flag until another
 * thread calls wakeUp(true), and posts the last step.
 */
package com.talretia.gps.sfgh.name;

public class MainActivityThread extends Thread{
	/**
	 * Volatile so that a wakeUp(true) made on another thread is seen by the polling loop in run.
	 */
	private volatile boolean wakeUp=false;
	MainActivity mainActivity;
	int signal_num;
	public MainActivityThread(MainActivity mainA,int signalNum) {
		mainActivity=mainA;
		signal_num=signalNum;
	}
	public void wakeUp(boolean awake) {
		wakeUp=awake;
	}
	
	@Override
	public void run() {
		
		// step messages start at offset 2 within the signal's block of 32
		int count=1;
		// With signal_num 3 the first code is 96+2=98 and the last, sent after the wait, is
		// 96+15=111, so the steps fit inside the block of 32.
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(2200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(2200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(2200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(2200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(6249);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(3666);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(5925);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(6050);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(9800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(3900);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Cleared before the points check is posted, so only its wakeUp(true) releases the loop below.
		wakeUp(false);
		// This 14th message goes out about 50.4 seconds after start, the sum of the sleeps above.
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		// wait until the activity wakes this thread up again
		while(!wakeUp)
		{
			try {
				Thread.sleep(1400);		
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		mainActivity.mHandler.sendEmptyMessage((signal_num<<5)+ ++count);
		
	}

}
