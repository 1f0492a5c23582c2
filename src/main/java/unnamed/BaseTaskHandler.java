/*
 * A BaseCallback subclass whose onResponse only defers to the parent.
 */
package unnamed;

public class BaseTaskHandler extends BaseCallback{

    @Override
    public void onResponse(BaseRequest request, ResponseParam response) {
        super.onResponse(request, response);

    }
}
