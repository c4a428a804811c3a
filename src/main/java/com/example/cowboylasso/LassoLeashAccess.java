package com.example.cowboylasso;

import java.util.UUID;

/**
 * The long-lead holder that LassoLeashDataMixin keeps on every entity: the UUID of the player whose
 * lasso caught it, or null.
 */
public interface LassoLeashAccess {
	UUID cowboyLasso$getLongLeadHolder();

	void cowboyLasso$setLongLeadHolder(UUID holderUuid);
}
