/*
 * Single shared pool. The first getInstance call fixes the worker count and starts the workers,
 * and later calls return that instance whatever size they pass. execute appends tasks to a list
 * that the workers drain in FIFO order under that list's lock.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

// firstly, your threadPool must be singleton
public class ThreadPool
{
	private static ThreadPool instance = null;
	/**
	 * Starts at 1, so a first getInstance() call with no argument makes a pool with one worker.
	 */
	private static int poolSize = 1;
	/**
	 * 创建默认大小（5）的线程池
	 */

	private ThreadPool()
	{
		this(5);
	}

	/**
	 * 创建线程池并启动工作线程
	 * 
	 * @param poolSize
	 *            线程池大小
	 */
	private ThreadPool(int poolSize)
	{
		ThreadPool.poolSize = poolSize;

		workers = new PoolWorker[poolSize];

		for (int i = 0; i < poolSize; i++)
		{
			workers[i] = new PoolWorker(this);
			workers[i].start();
		}
	}

	public static ThreadPool getInstance()
	{
		return getInstance(poolSize);
	}

	/**
	 * 获取线程池实例
	 * 
	 * @param poolSize
	 *            线程池大小
	 */
	public static ThreadPool getInstance(int poolSize)
	{
		if (instance == null)
		{
			instance = new ThreadPool(poolSize);
		}

		return instance;
	}

	List<Runnable> tasks = new LinkedList<Runnable>();

	private PoolWorker[] workers;

	public void execute(Runnable task)
	{// 执行
		synchronized (tasks)
		{// 增加同步锁
			tasks.add(task);
			tasks.notifyAll();// 唤醒等待的线程
		}
	}
}
