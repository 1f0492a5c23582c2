/*
 * Abstract Callable base holding an array of parameters for a typed result.
 */
package unnamed;

import java.util.concurrent.Callable;

abstract class AsyncWorker<Params,Result> implements Callable<Result> {

	Params params[];
}
