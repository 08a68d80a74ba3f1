/*
 * A Screen subclass that adds no behavior; it only hands the midlet to Screen.
 */
package unnamed;

import com.ixsara.core.Screen;
import com.ixsara.core.SystemMidlet;

public class EmptyScreen extends Screen {
	
	public EmptyScreen(SystemMidlet m) {
		super(m);
	}

}
