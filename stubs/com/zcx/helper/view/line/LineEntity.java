// Stand-in for the unavailable com.zcx.helper library: an entry of a RadioLineView.
package com.zcx.helper.view.line;

import java.io.Serializable;

public class LineEntity implements Serializable {

    public boolean isSelect;
}
