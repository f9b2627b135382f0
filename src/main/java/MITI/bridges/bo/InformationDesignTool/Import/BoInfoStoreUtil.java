package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.util.ArrayList;
import java.util.List;

// Queries on the repository's information store. Every query text is a constant: objects are
// selected by kind and picked in Java, so no option value ever goes into a query.
public class BoInfoStoreUtil {
	/**
	 * Constant query text: no option value is ever put into a query.
	 */
	private static final String QUERY_ALL_FOLDERS = "SELECT SI_ID, SI_PARENTID, SI_TITLE, SI_DESCRIPTION FROM CI_APPOBJECTS WHERE SI_KIND = 'Folder'";
	/**
	 * The root universe folder is the folder with parent id 0 and the title Universes.
	 */
	private static final String QUERY_ROOT_UNIVERSE_FOLDER = "SELECT SI_ID, SI_TITLE FROM CI_APPOBJECTS WHERE SI_KIND = 'Folder' AND SI_PARENTID = 0 AND SI_TITLE = 'Universes'";
	private static final String QUERY_ALL_UNIVERSES = "SELECT SI_ID, SI_PARENTID, SI_TITLE, SI_DESCRIPTION, SI_CUID, SI_CREATION_TIME, SI_UPDATE_TS FROM CI_APPOBJECTS WHERE SI_KIND = 'DSLUniverse'";

	private IInfoStore infoStore;
	private MIRLogger logger;

	public BoInfoStoreUtil(IInfoStore infoStore, MIRLogger logger) {
		this.infoStore = infoStore;
		this.logger = logger;
	}

	/**
	 * Loads every universe and compares ids in Java, so the query text stays constant; null when
	 * no id matches or the query failed.
	 */
	public IInfoObject queryUniverseByID(int universeId) {
		for (IInfoObject universe : queryAllDslUniverses()) {
			if (universe.getID() == universeId) {
				return universe;
			}
		}
		return null;
	}

	public List<IInfoObject> queryAllApplicationFolders() {
		return query(QUERY_ALL_FOLDERS);
	}

	public Object getProperty(IInfoObject infoObject, String propertyName) {
		return infoObject.getProperty(propertyName);
	}

	public IInfoObject queryRootUniverseFolder() {
		List<IInfoObject> result = query(QUERY_ROOT_UNIVERSE_FOLDER);
		// Only the first match is used; null when there is none or the query failed.
		return result.isEmpty() ? null : result.get(0);
	}

	public List<IInfoObject> queryAllDslUniverses() {
		return query(QUERY_ALL_UNIVERSES);
	}

	// A failed query is logged and answers an empty list.
	private List<IInfoObject> query(String queryText) {
		try {
			return infoStore.query(queryText);
		} catch (SDKException e) {
			// The caller cannot tell a failure from an empty result, so the log keeps the query
			// text and the cause.
			logger.error("Query failed: " + queryText + ": " + e.getMessage());
			return new ArrayList<IInfoObject>();
		}
	}
}
