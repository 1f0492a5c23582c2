/*
 * Pairs a BackgroundTask with the varargs values passed along with it.
 */
package unnamed;

class TaskHolder<Data>
{
  final BackgroundTask type;
  final Data[] values;

  TaskHolder(BackgroundTask paramBackgroundTask, Data... paramArrayOfData)
  {
    this.type = paramBackgroundTask;
    this.values = paramArrayOfData;
  }
}
