/*
 * Worker thread that takes tasks in FIFO order from its ThreadPool's shared list and runs them.
 */
package unnamed;

class PoolWorker extends Thread
{
	private boolean running = true;
	final ThreadPool pool;

	PoolWorker(ThreadPool pool)
	{
		this.pool = pool;
	}

	@Override
	public void run()
	{
		while (running)
		{
			Runnable r;
			synchronized (pool.tasks)
			{
				// 判断是否为空
				while (running && pool.tasks.isEmpty())
				{
					try
					{
						pool.tasks.wait(20);
					} catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				// The list is checked again after waiting, since another worker may have taken the
				// task; the task then runs outside the lock.
				if (!pool.tasks.isEmpty())
				{
					r = (Runnable) pool.tasks.remove(0);// 如果没有空，就移除
				} else
				{
					r = null;
				}
			}
			if (r != null)
			{
				r.run();// 线程执行的方法
			}
		}
	}
}
