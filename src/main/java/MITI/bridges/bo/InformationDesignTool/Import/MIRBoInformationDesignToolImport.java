/*
 * Imports an SAP BusinessObjects information design tool universe into a MIR store model, and can
 * also browse the repository's universe folders or just test access to one universe. run, test and
 * browse each decode the options, prepare the environment, log on and finish with cleanup, in that
 * order. An import opens the business layer and turns its folders, objects, filters, hierarchies,
 * views and parameters into design packages, dimensions and features. It then opens the data
 * foundation and its connections to build tables, columns, joins, contexts and diagrams. Maps held
 * on the instance carry state from one phase to the next, and expressions are parsed only once
 * every table exists.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.BiBridgeLib.JoinProcessor;
import MITI.MIRException;
import MITI.bridges.bo.common.DatabaseMapping;
import MITI.bridges.bo.common.ManifestUtil;
import MITI.bridges.bo.common.SapCrypto;
import MITI.bridges.bo.common.Version;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinGroup;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.DateUtil;
import MITI.util.log.MIRLogger;

import com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject.IDSLUniverse;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.sap.sl.sdk.authoring.businesslayer.Attribute;
import com.sap.sl.sdk.authoring.businesslayer.Binding;
import com.sap.sl.sdk.authoring.businesslayer.BlContainer;
import com.sap.sl.sdk.authoring.businesslayer.BlItem;
import com.sap.sl.sdk.authoring.businesslayer.BusinessFilter;
import com.sap.sl.sdk.authoring.businesslayer.BusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.BusinessLayerView;
import com.sap.sl.sdk.authoring.businesslayer.BusinessObject;
import com.sap.sl.sdk.authoring.businesslayer.DataType;
import com.sap.sl.sdk.authoring.businesslayer.Dimension;
import com.sap.sl.sdk.authoring.businesslayer.Folder;
import com.sap.sl.sdk.authoring.businesslayer.ItemState;
import com.sap.sl.sdk.authoring.businesslayer.Measure;
import com.sap.sl.sdk.authoring.businesslayer.NativeRelationalFilter;
import com.sap.sl.sdk.authoring.businesslayer.NavigationPath;
import com.sap.sl.sdk.authoring.businesslayer.OlapBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.ProjectionFunction;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.RootFolder;
import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.commons.CustomProperty;
import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.connection.Connection;
import com.sap.sl.sdk.authoring.connection.ConnectionShortcut;
import com.sap.sl.sdk.authoring.connection.DatabaseConnection;
import com.sap.sl.sdk.authoring.datafoundation.AliasTable;
import com.sap.sl.sdk.authoring.datafoundation.Answer;
import com.sap.sl.sdk.authoring.datafoundation.CalculatedColumn;
import com.sap.sl.sdk.authoring.datafoundation.Cardinality;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.Context;
import com.sap.sl.sdk.authoring.datafoundation.DataFederatorSourceInfo;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundationView;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseColumn;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.DateValue;
import com.sap.sl.sdk.authoring.datafoundation.DerivedTable;
import com.sap.sl.sdk.authoring.datafoundation.FederatedTable;
import com.sap.sl.sdk.authoring.datafoundation.FlatValue;
import com.sap.sl.sdk.authoring.datafoundation.HierarchicalValue;
import com.sap.sl.sdk.authoring.datafoundation.IntervalAnswer;
import com.sap.sl.sdk.authoring.datafoundation.Join;
import com.sap.sl.sdk.authoring.datafoundation.LovParameterDataType;
import com.sap.sl.sdk.authoring.datafoundation.MonoSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.MultiSourceDataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.MultipleValueAnswer;
import com.sap.sl.sdk.authoring.datafoundation.NumericValue;
import com.sap.sl.sdk.authoring.datafoundation.OuterType;
import com.sap.sl.sdk.authoring.datafoundation.Parameter;
import com.sap.sl.sdk.authoring.datafoundation.PrimaryKey;
import com.sap.sl.sdk.authoring.datafoundation.SQLDataType;
import com.sap.sl.sdk.authoring.datafoundation.SQLJoin;
import com.sap.sl.sdk.authoring.datafoundation.SingleValueAnswer;
import com.sap.sl.sdk.authoring.datafoundation.StaticLovColumn;
import com.sap.sl.sdk.authoring.datafoundation.StringValue;
import com.sap.sl.sdk.authoring.datafoundation.Table;
import com.sap.sl.sdk.authoring.datafoundation.TableState;
import com.sap.sl.sdk.authoring.datafoundation.TableView;
import com.sap.sl.sdk.authoring.datafoundation.TypedValue;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.SlContext;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.cms.CmsSessionService;
import com.sap.tools.commons.exception.NestedException;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * One instance holds the state of one run, test or browse call. Its maps and model fields are
 * filled as the import proceeds and are not cleared by cleanup or closeResources, so each call
 * expects fresh fields. The public lookup and creation methods work on whatever model the current
 * import has built.
 */
public class MIRBoInformationDesignToolImport extends JavaBridge implements ModelImport, ModelTest, Browse {
	/**
	 * Bridge option identifiers, taken from the message catalog so they match the parameter ids
	 * that BridgeOptions is queried with in decodeOptions and login.
	 */
	public static final String OptionLoginServer = MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId();
	public static final String OptionLoginMethod = MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId();
	public static final String OptionLoginUser = MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId();
	public static final String OptionLoginPassword = MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId();
	public static final String OptionUnxId = MBI_BOIDT.BP_UNX_ID.getParameterId();
	public static final String OptionUnxFile = MBI_BOIDT.BP_FILE.getParameterId();
	public static final String OptionJoins = MBI_BOIDT.BP_IMPORT_JOINS.getParameterId();
	public static final String OptionHierarchies = MBI_BOIDT.BP_IMPORT_HIERARCHIES.getParameterId();

	// Options
	private String bo_loginServer = "";
	private String bo_loginUser = "";
	private String bo_loginPassword = "";
	private String bo_loginAuthentication = "";
	private String bo_unxId = "";
	private String bo_unxFilePath = "";
	private boolean bo_joins = false;
	private boolean bo_hierarchies = false;

	/**
	 * Set by setupEnvironment; universes fetched from the repository or unpacked from a .unx file
	 * are written below this directory and later removed by deleteTemporaryFiles.
	 */
	private File tempDir = null;

	/**
	 * Only browse fills directoryStructure, while model is set by either import path; run treats a
	 * model that is still null as a failed import.
	 */
	private MIRDirectoryStructureModel directoryStructure = null;
	private MIRFolder rootUniverseFolder = null;
	private MIRStoreModel model = null;
	private MIRMetadataOrigin metadataOrigin;
	/**
	 * Two converters are created for each imported universe: one maps data foundation column SQL
	 * types, the other maps business layer object types, each with its own data store version
	 * name.
	 */
	private MIRDataTypeConverter columnDataTypeConverter = null;
	private MIRDataTypeConverter objectDataTypeConverter = null;
	private MIROlapSchema olapSchema = null;

	/**
	 * Repository folder id to the MIR folder built for it. The root universe folder is put in
	 * first, so folders whose parent id is the root can attach to it in the first pass.
	 */
	private Map<Integer, MIRFolder> folders = new HashMap<Integer, MIRFolder>();
	/**
	 * One MIRBaseType per logical name, so each base type is added to the model only once (see
	 * getBaseType).
	 */
	private Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	private MIRDesignPackage schemaPackage = null;
	/**
	 * Created on first use by the private createTable when a table is placed outside the schema
	 * package; isTableDefined reports tables in it as not defined.
	 */
	private MIRDesignPackage theSchemaInferredPackage = null;

	private SlContext sdkContext;
	private IEnterpriseSession enterpriseSession = null;
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	/**
	 * Parsed from the SDK jar manifest in setupEnvironment and read by createSession, so
	 * setupEnvironment must run before login.
	 */
	private Version clientVersion = null;
	private String boEnterpriseVersion = "";

	private CmsResourceService cmsResourceService = null;
	private LocalResourceService localResourceService = null;
	private BusinessLayer businessLayer = null;
	private DataFoundation dataFoundation = null;
	/**
	 * Only set when a repository session exists; file imports without server and user leave it
	 * null.
	 */
	private BoInfoStoreUtil infoStoreUtil = null;

	// Cache of all imported tables. The key is a Table object from the data foundation, the value is either the MIRClass or the MIRDimension
	private Map<Table, MIRClassifier> tablesMap = new HashMap<Table, MIRClassifier>();
	/**
	 * Data foundation column to the MIR attribute used for primary keys. For a table with
	 * calculated columns the entry points at the physical column of the hidden MIRClass, not at
	 * the dimension attribute.
	 */
	private Map<Column, MIRAttribute> columnsMap = new HashMap<Column, MIRAttribute>();
	/**
	 * Joins keyed by their SQL expression text; contexts find their joins through this text, and a
	 * later join with the same text replaces the earlier entry.
	 */
	private Map<String, MIRJoin> joinMap = new HashMap<String, MIRJoin>();
	/**
	 * Business layer folders that became dimensions; diagrams from business layer views only show
	 * folders found here.
	 */
	private Map<BlItem, MIRClassifier> itemMap = new HashMap<BlItem, MIRClassifier>();
	/**
	 * Filled as business layer dimensions are imported and read by navigation paths, so
	 * hierarchies must be imported after the folder tree.
	 */
	private Map<Dimension, MIRDimensionAttribute> dimensionMap = new HashMap<Dimension, MIRDimensionAttribute>();
	private ConnectionManager connectionManager = null;
	private ExpressionParser expressionParser = new ExpressionParser(MIRLogger.getLogger(), this);
	/**
	 * Names already reported by complainObjectNotFound, so each missing object is warned about
	 * once.
	 */
	private Set<String> unknownObjects = new HashSet<String>();

	/**
	 * Features keyed by their folder path plus name, for example "Sales\Orders\Amount" for object
	 * Amount in folder Orders under folder Sales.
	 */
	private Map<String, MIRFeature> objectsByQualifiedName = new HashMap<String, MIRFeature>();
	/**
	 * Prompt answers keyed by parameter name; a second parameter with the same name replaces the
	 * first entry.
	 */
	private Map<String, MIRPromptAnswer> parametersByName = new HashMap<String, MIRPromptAnswer>();

	/**
	 * Elements whose expressions are kept as raw text while importing and are parsed in
	 * importUniverse once all tables and connections are known.
	 */
	private Set<MIRDimension> derivedTables = new HashSet<MIRDimension>();
	/**
	 * For each derived or expanded table, the connection short name (or qualifier) that selects
	 * the SQL dialect when its expressions are parsed.
	 */
	private Map<MIRDimension, String> derivedTablesConnections = new HashMap<MIRDimension, String>();
	private Set<MIRAliasClassifier> aliasTables = new HashSet<MIRAliasClassifier>();
	private Set<MIRDimensionAttribute> calculatedColumns = new HashSet<MIRDimensionAttribute>();
	private Set<MIRCondition> sqlFilters = new HashSet<MIRCondition>();

	/**
	 * Business objects and filters keyed by their native identifier; parameters use it to link a
	 * list of values to its source feature.
	 */
	private Map<String, MIRFeature> businessFeatureByNativeId = new HashMap<String, MIRFeature>();

	private static final String NATIVE_TYPE_UNIVERSE_FOLDER = "Universe Folder";
	private static final String NATIVE_TYPE_TABLE = "Table";
	private static final String NATIVE_TYPE_ALIAS_TABLE = "Alias Table";
	private static final String NATIVE_TYPE_DERIVED_TABLE = "Derived Table";

	/**
	 * Tables by connection, owner and name, filled by importDataFoundationTable and searched by
	 * findTable.
	 */
	private TableRegistry tableRegistry = new TableRegistry();

	/**
	 * Logs on to the repository with the configured user, password and server, returning null on
	 * any failure after logging why.
	 */
	private IEnterpriseSession createSession() {
		IEnterpriseSession session = null;
		String authentication = "secEnterprise";

		// The configured authentication mode id is mapped to the SDK's authentication name; only
		// the three known modes are accepted.
		if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
			authentication = "secEnterprise";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
			authentication = "secLDAP";
		} else if (bo_loginAuthentication.equals(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
			authentication = "secWinAD";
		} else {
			// An unknown mode logs an error and returns null without trying to log on, which makes
			// login fail when a session is required.
			MBI_BOIDT.ERR_WRONG_AUTH_METHOD.log(new Object[] { bo_loginAuthentication });
			return session;
		}

		try {
			// clientVersion is set by setupEnvironment; the crypto setup is only done for client
			// libraries at or above the version in the comment.
			if (clientVersion.compareTo(Version.V1432) >= 0) { // 14.3.2
				SapCrypto.init();
			}

			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
			IEnterpriseLogonInformation logonInformation = sessionMgr.createLogonInfo();
			logonInformation.setClientType("AX4dbFdA8k9AhSFoRJN9An4");
			session = sessionMgr.logonEx(bo_loginUser, bo_loginPassword, bo_loginServer, authentication, logonInformation);

		} catch (SDKException e) {
			MBI_BOIDT.ERR_LOGIN_ERROR.log(e, new Object[] { e.toString() });
		}

		// Reached both when logonEx threw and when it returned null, so every failed logon logs
		// the user and server.
		if (session == null) {
			MBI_BOIDT.ERR_LOGIN_FAILED.log(new Object[] { bo_loginUser, bo_loginServer });
		}

		return session;
	}

	// browse always logs on to the repository; run and test do for a universe id, or for a file with server and user
	private boolean login(BridgeOptions options, boolean browsing) {
		// initialize the SDK
		sdkContext = SlContext.create();

		// Browsing and importing by universe id both need the repository, so a failed session ends
		// the call here.
		if (browsing || options.hasOption(MBI_BOIDT.BP_UNX_ID)) {
			enterpriseSession = createSession();

			if (enterpriseSession == null) {
				return false;
			}
		} else if (options.hasOption(MBI_BOIDT.BP_FILE) && bo_loginUser != null && bo_loginUser.length() > 0 && bo_loginServer != null && bo_loginServer.length() > 0) {
			enterpriseSession = createSession();
		}

		if (enterpriseSession != null) {
			String sessionCUID = "";

			try {
				userInfo = enterpriseSession.getUserInfo();
				iStore = (IInfoStore)enterpriseSession.getService("InfoStore");
				infoStoreUtil = new BoInfoStoreUtil(iStore, MIRLogger.getLogger());

				CmsSessionService cmsSessionService = sdkContext.getService(CmsSessionService.class);
				cmsSessionService.setSession(enterpriseSession);

				cmsResourceService = sdkContext.getService(CmsResourceService.class);

				// A password expiry of 0 is treated as an expired password and fails the logon;
				// the session is still logged off by cleanup.
				if ((userInfo.getPasswordExpiry() == 0)) {
					MBI_BOIDT.ERR_EXPIRED_PASSWORD.log(new Object[0]);
					return false;
				}

				boEnterpriseVersion = enterpriseSession.getEnterpriseVersionEx().toString();
				sessionCUID = enterpriseSession.getSessionCUID();

			} catch (SDKException e) {
				MBI_BOIDT.ERR_LOGIN_ERROR.log(e, new Object[] { e.toString() });
				return false;
			}

			MBI_BOIDT.STS_LOGIN_SUCCESS.log(new Object[] { bo_loginUser, bo_loginServer, boEnterpriseVersion });
			BLIB.DBG_DEBUG.log(new Object[] { "Session ID: " + sessionCUID });
		}

		// Needed in every mode, with or without a session, because all universe, data foundation
		// and connection files are loaded through it.
		localResourceService = sdkContext.getService(LocalResourceService.class);

		return true;
	}

	/**
	 * Releases the business layer and data foundation opened for one universe and clears the
	 * fields, even when no resource service is available to close them.
	 */
	private void closeResources() {
		// close data foundation
		if (dataFoundation != null) {
			if (localResourceService != null) {
				localResourceService.close(dataFoundation);
			}
			dataFoundation = null;
		}

		// close business layer
		if (businessLayer != null) {
			if (localResourceService != null) {
				localResourceService.close(businessLayer);
			}
			businessLayer = null;
		}
	}

	/**
	 * Removes every file in the directory that holds the retrieved universe file, then the
	 * directory itself. A null path, as when retrieval threw, or a file that no longer exists
	 * leaves everything in place.
	 */
	private void deleteTemporaryFiles(String tempFilePath) {
		if (tempFilePath != null) {
			File tempFile = new File(tempFilePath);
			if (tempFile.exists()) {
				File dir = tempFile.getParentFile();

				File[] files = dir.listFiles();
				for (File file : files) {
					file.delete();
				}

				dir.delete();
			}
		}
	}

	/**
	 * Logs off and closes the SDK context; both fields are nulled, so calling it again does
	 * nothing.
	 */
	private void cleanup() {
		// close session
		if (enterpriseSession != null) {
			enterpriseSession.logoff();
			enterpriseSession = null;
		}

		// close SDK context
		if (sdkContext != null) {
			sdkContext.close();
			sdkContext = null;
		}
	}

	/**
	 * A universe id that is not a decimal integer, such as "abc", logs an error and returns null,
	 * which run and test report as a universe not found.
	 */
	private IInfoObject queryUniverseByID(String universeId) {
		int universeIdInt = -1;

		try {
			universeIdInt = Integer.parseInt(universeId);
		} catch (NumberFormatException e) {
			MBI_BOIDT.ERR_INVALID_UNX_ID.log(new Object[] { universeId });
			return null;
		}

		return infoStoreUtil.queryUniverseByID(universeIdInt);
	}

	// Check whether a folder or universe is derived from the target information objects (= root information objects)
	private boolean isDerivedFromRootObject(IInfoObject folder, HashMap<Integer, IInfoObject> allIdToObject, HashSet<Integer> targetIds) {
		if (targetIds.contains(folder.getID()) || targetIds.contains(folder.getParentID())) {
			return true;
		}

		IInfoObject parent = allIdToObject.get(folder.getParentID());
		if (parent != null) {
			return isDerivedFromRootObject(parent, allIdToObject, targetIds);
		} else {
			return false;
		}
	}

	// Keep only the information objects that lie below one of the given root folders
	private HashSet<IInfoObject> filterInfoObjectsByRoots(List<IInfoObject> info, HashSet<Integer> rootIds) {
		HashMap<Integer, IInfoObject> allObjects = new HashMap<Integer, IInfoObject>();

		for (IInfoObject folder : info) {
			allObjects.put(folder.getID(), folder);
		}

		HashSet<IInfoObject> folders = new HashSet<IInfoObject>();

		for (IInfoObject folder : info) {
			if (isDerivedFromRootObject(folder, allObjects, rootIds)) {
				folders.add(folder);
			}
		}

		return folders;
	}

	/**
	 * Repeats passes until no kept folder is left waiting for its parent. This ends because the
	 * filter keeps a folder only when its parent is a root, which is already in folders, or is
	 * itself a kept folder that a pass will import.
	 */
	private void browseUniverseFolders(HashSet<Integer> rootIds) {
		HashSet<IInfoObject> applicationFolders = filterInfoObjectsByRoots(infoStoreUtil.queryAllApplicationFolders(), rootIds);

		// Browse folders, we need to look multiple times, because folders may come in unknown order,
		// and a child folder may be seen before its parent

		boolean someFolderWaiting = false;
		do {
			someFolderWaiting = false;

			for (IInfoObject info : applicationFolders) {
				// Folders imported in an earlier pass are skipped, so each folder is created once
				// however many passes run.
				if (folders.get(info.getID()) != null) {
					// Already imported
					continue;
				}

				MIRFolder mirFolder = folders.get(info.getParentID());
				if (mirFolder == null) {
					// The parent folder is not imported yet
					someFolderWaiting = true;
				} else {
					browseFolder((IFolder)info, mirFolder);
				}
			}

		} while (someFolderWaiting);
	}

	private void addDirectoryContent(MIRFolder parentFolder, MIRStoreContent directoryContent) {
		parentFolder.addFolderContentUniqueName(directoryContent);
	}
	/**
	 * Registers the new folder under its repository id before returning, so its child folders can
	 * attach to it in the same or the next pass of browseUniverseFolders.
	 */
	private MIRFolder browseFolder(IFolder folder, MIRFolder parentFolder) {
		Integer folderId = folder.getID();

		BLIB.DBG_DEBUG.log(new Object[] { "Browsing folder " + folderId.toString() + " '" + folder.getTitle() + "'" });

		MIRFolder directoryFolder = new MIRFolder();

		directoryFolder.setName(folder.getTitle());
		directoryFolder.setDescription(folder.getDescription());
		directoryFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);

		folders.put(folderId, directoryFolder);

		parentFolder.addFolderContentUniqueName(directoryFolder);

		return directoryFolder;
	}

	/**
	 * Adds one directory entry per universe under its repository folder, or under the root
	 * universe folder when its parent was not browsed.
	 */
	private void browseUniverse(IInfoObject thisUniverse) {
		String title = thisUniverse.getTitle();
		String description = thisUniverse.getDescription();
		Integer universeId = thisUniverse.getID();
		int parentFolderId = thisUniverse.getParentID();
		MIRFolder parentFolder = folders.get(parentFolderId);

		if (parentFolder == null) {
			parentFolder = rootUniverseFolder;
		}

		// A CUID that cannot be read stays null and only shows in the debug log; the entry uses
		// the numeric id as native id.
		String unxId = null;
		try {
			unxId = thisUniverse.getCUID();
		} catch (SDKException e) {
		}

		BLIB.DBG_DEBUG.log(new Object[] { "Browsing universe " + universeId.toString() + " " + unxId + " '" + title + "'" });

		MIRStoreContent directoryContent = new MIRStoreContent();
		directoryContent.setName(title);
		directoryContent.setDescription(description);
		directoryContent.setNativeId(universeId.toString());
		directoryContent.setNativeType("Universe (information design tool)");

		addDirectoryContent(parentFolder, directoryContent);

		Date creationTime = (Date)infoStoreUtil.getProperty(thisUniverse, "SI_CREATION_TIME");
		Date lastModificationTime = (Date)infoStoreUtil.getProperty(thisUniverse, "SI_UPDATE_TS");

		// The last modification time prefers the update timestamp, then the creation time, and
		// falls back to the current date when the repository gives neither.
		if (lastModificationTime != null) {
			directoryContent.setLastModificationTime(new MIRDate(lastModificationTime));
		} else if (creationTime != null) {
			directoryContent.setLastModificationTime(new MIRDate(creationTime));
		} else {
			directoryContent.setLastModificationTime(MIRDate.getCurrentDate());
		}
	}

	/**
	 * Copies the universe at the given repository path into the target folder and returns the
	 * local file path; any failure, SDK or not, becomes a MIRException carrying its text.
	 */
	private String retrieveUniverse(String universePath, String targetFolderPath) throws MIRException {
		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(new Object[] { universePath });

		String resultFilePath = null;

		try {
			resultFilePath = cmsResourceService.retrieveUniverse(universePath, targetFolderPath, true);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(new Object[] { e.toString() }), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(new Object[] { e.toString() }), e);
		}

		return resultFilePath;
	}

	/**
	 * Unpacks a local universe file into the target folder through the local resource service and
	 * returns the resulting path, wrapping any failure in a MIRException.
	 */
	private String retrieveUniverseFile(File universeFile, String targetFolderPath) throws MIRException {
		MBI_BOIDT.STS_RETRIEVING_UNIVERSE.log(new Object[] { universeFile.getPath() });

		String resultFilePath = "";

		try {
			resultFilePath = localResourceService.retrieve(universeFile.getPath(), targetFolderPath);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(new Object[] { e.toString() }), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_RETRIEVE_UNIVERSE.getMessage(new Object[] { e.toString() }), e);
		}

		return resultFilePath;
	}

	/**
	 * Rebuilds the repository folder tree only to compute the universe's path for retrieval, then
	 * creates the store model, fetches the universe into the temporary directory and imports it.
	 */
	private void importUniverseFromCMS(IDSLUniverse universe) throws MIRException {

		// Find root folder(s) for universes (not the real root folder). Need them for determining the physical path of the universe
		IInfoObject rootFolderInfo = infoStoreUtil.queryRootUniverseFolder();
		if (rootFolderInfo == null) {
			throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage(new Object[0]));
		}

		Integer rootId = rootFolderInfo.getID();

		// Create root directory folder
		rootUniverseFolder = new MIRFolder();

		rootUniverseFolder.setName("Universes");
		rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);

		folders.put(rootId, rootUniverseFolder);

		HashSet<Integer> rootIds = new HashSet<Integer>();
		rootIds.add(rootId);

		// Now browse folders of the roots
		browseUniverseFolders(rootIds);

		// Build the path of the universe:

		String universePath = universe.getTitle();
		Integer universeParentId = universe.getParentID();
		MIRFolder universeParent = folders.get(universeParentId);

		// The path is built by prefixing folder names while climbing parents; a universe "Sales"
		// in folder "Finance" below the root gives "Universes/Finance/Sales", then the slash is
		// added.
		while (universeParent != null) {
			universePath = universeParent.getName() + "/" + universePath;
			universeParent = universeParent.getFolder();
		}

		universePath = "/" + universePath;

		model = new MIRStoreModel();

		model.setName(universe.getTitle());
		model.setDescription(universe.getDescription());
		model.setStoreType((byte)1);

		// When the CUID cannot be read the model is left without a native id and the import goes
		// on.
		try {
			model.setNativeId(universe.getCUID());
		} catch (SDKException e) {
		}

		model.setNativeType("Universe");

		setMetadataOrigin(model);

		String filePath = null;

		// The finally block closes the opened layer and foundation and deletes the retrieved files
		// even when import fails; if retrieval itself threw, filePath is still null and nothing is
		// deleted.
		try {
			filePath = retrieveUniverse(universePath, tempDir.getAbsolutePath());
			importUniverse(filePath);
		} finally {
			closeResources();

			// delete temporary files
			deleteTemporaryFiles(filePath);
		}
	}

	/**
	 * Chooses the import route by extension: .unx is unpacked into the temporary directory first,
	 * .blx is opened in place, and .dfx or any other extension leaves an empty model. The model
	 * exists before the check, so run does not report an import error for those files.
	 */
	private void importUniverseFromFile(File universeFile) throws MIRException {
		if (!universeFile.exists()) {
			throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(new Object[] { universeFile.getPath() }));
		}

		model = new MIRStoreModel();

		model.setName(universeFile.getName());
		model.setStoreType((byte)1);
		model.setNativeType("Universe");

		setMetadataOrigin(model);

		String filePath = null;

		// Lower-cased so that names such as "SALES.UNX" match the extension tests.
		String universeFileNameLower = universeFile.getName().toLowerCase();

		if (universeFileNameLower.endsWith(".unx")) {
			try {
				filePath = retrieveUniverseFile(universeFile, tempDir.getAbsolutePath());
				importUniverse(filePath);
			} finally {
				closeResources();

				// delete temporary files
				deleteTemporaryFiles(filePath);
			}
		} else if (universeFileNameLower.endsWith(".blx")) {
			try {
				importUniverse(universeFile.getAbsolutePath());
			} finally {
				closeResources();
			}
		} else if (universeFileNameLower.endsWith(".dfx")) {
			// data foundation files alone are not imported
		}
	}

	/**
	 * Builds the OLAP schema and type converters, imports the business layer, then the data
	 * foundation or OLAP connection, and only then parses all stored expressions. Parsing comes
	 * last because expressions refer to tables, columns and connections that must already be in
	 * the model; join processing and type factorization run after parsing.
	 */
	private void importUniverse(String filePath) throws MIRException {
		businessLayer = openBusinessLayer(filePath);

		olapSchema = new MIROlapSchema();
		olapSchema.setNativeType("Universe");
		model.addDataPackage(olapSchema);

		MIRDataStoreVersion columnsSystemVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.COLUMN TYPES", 14, 0, 0);
		MIRDataStoreVersion objectsSystemVersion = new MIRDataStoreVersion("BO INFORMATION DESIGN TOOL.OBJECT TYPES", 14, 0, 0);

		columnDataTypeConverter = new MIRDataTypeConverter(columnsSystemVersion, "BO INFORMATION DESIGN TOOL");
		objectDataTypeConverter = new MIRDataTypeConverter(objectsSystemVersion, "BO INFORMATION DESIGN TOOL");

		// The model's data store is set from the object types version, while store connections get
		// the data store of their own database mapping.
		MIRDataTypeLib.setDataStore(model, objectsSystemVersion);

		// import business layer
		MBI_BOIDT.STS_IMPORTING_BUSINESSLAYER.log(new Object[] {});
		importBusinessLayer(businessLayer);

		if (businessLayer instanceof RelationalBusinessLayer) {
			String dataFoundationPath = ((RelationalBusinessLayer)businessLayer).getDataFoundationPath();
			dataFoundation = openDataFoundation(dataFoundationPath);

			if (dataFoundation instanceof MonoSourceDataFoundation) {
				MonoSourceDataFoundation monoSourceDataFoundation = (MonoSourceDataFoundation)dataFoundation;

				// A mono-source foundation has one default connection; a missing connection leaves
				// no default, and later lookups then fall back to the ANSI dialect.
				connectionManager = new ConnectionManager(false);

				String connectionPathShortcut = monoSourceDataFoundation.getConnectionPath();
				Connection connection = openConnection(connectionPathShortcut);

				if (connection != null) {
					ConnectionDefinition connectionDefinition = importConnection(connection);
					int databaseType = getExpressionDatabaseType(connectionDefinition);
					expressionParser.setDatabaseType(databaseType);
					localResourceService.close(connection);
					connectionManager.setDefault(connectionDefinition);
				}
			} else if (dataFoundation instanceof MultiSourceDataFoundation) {
				MultiSourceDataFoundation multiSourceDataFoundation = (MultiSourceDataFoundation)dataFoundation;

				connectionManager = new ConnectionManager(true);

				// Each source connection is registered under its short name. The expression parser
				// keeps the database type of the last source set here when business objects and
				// filters are parsed.
				for (DataFederatorSourceInfo sourceInfo : multiSourceDataFoundation.getSourceInfos()) {
					String shortName = sourceInfo.getShortName();
					String connectionPathShortcut = sourceInfo.getConnectionPath();
					Connection connection = openConnection(connectionPathShortcut);

					if (connection != null) {
						ConnectionDefinition connectionDefinition = importConnection(connection);
						int databaseType = getExpressionDatabaseType(connectionDefinition);
						expressionParser.setDatabaseType(databaseType);
						localResourceService.close(connection);
						connectionManager.add(shortName, connectionDefinition);
					}
				}

			}

			// The foundation is imported after its connections are registered, because tables need
			// the connection definitions to find their store connection and schema.
			MBI_BOIDT.STS_IMPORTING_DATAFOUNDATION.log(new Object[] {});
			importDataFoundation(dataFoundation);
		} else if (businessLayer instanceof OlapBusinessLayer) {
			connectionManager = new ConnectionManager(false);

			String connectionPathShortcut = ((OlapBusinessLayer)businessLayer).getConnectionPath();
			Connection connection = openConnection(connectionPathShortcut);

			if (connection != null) {
				ConnectionDefinition connectionDefinition = importConnection(connection);
				int databaseType = getExpressionDatabaseType(connectionDefinition);
				expressionParser.setDatabaseType(databaseType);
				localResourceService.close(connection);
				connectionManager.setDefault(connectionDefinition);
			}
		}

		MBI_BOIDT.STS_PARSING_EXPRESSIONS.log(new Object[] {});

		// parse expressions of business layer objects
		for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>)olapSchema.getImportedNamespaceElements()) {
			if (element.getElementType() == 87) { // Dimension
				for (MIRFeature feature : (SortedSet<MIRFeature>)((MIRDimension)element).getFeatures()) {
					MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();

					String expression = featureMap.getOperation();
					String parsedExpression = DataFederatorUtil.preprocessExpression(expression);
					featureMap.setOperation(parsedExpression);
					// The parser context is set to 0 for business objects, filters and joins and
					// to 1 for derived tables and calculated columns.
					expressionParser.context = 0;
					expressionParser.parse(featureMap);
					featureMap.setOperation(expression);
				}
			}
		}

		// parse expressions of SQL filters
		for (MIRCondition mirCondition : sqlFilters) {
			MIRFeatureMap featureMap = mirCondition.getDestinationOfFeatureMap();

			String expression = featureMap.getOperation();
			String parsedExpression = DataFederatorUtil.preprocessExpression(expression);
			featureMap.setOperation(parsedExpression);
			expressionParser.context = 0;
			expressionParser.parse(featureMap);
			featureMap.setOperation(expression);
		}

		// parse expressions of derived tables
		for (MIRDimension mirDimension : derivedTables) {
			String shortName = derivedTablesConnections.get(mirDimension);
			ConnectionDefinition connectionDefinition = null;

			// In a multi-source foundation the dialect comes from the table's own connection short
			// name. With no short name the connection stays null and the database type falls back
			// to ANSI.
			if (connectionManager.isMultisource()) {
				if (shortName != null) {
					connectionDefinition = connectionManager.get(shortName);
				}
			} else {
				connectionDefinition = connectionManager.getDefault();
			}

			int databaseType = getExpressionDatabaseType(connectionDefinition);
			expressionParser.setDatabaseType(databaseType);
			MIRClassifierMap classifierMap = mirDimension.getDestinationOfClassifierMap();

			String expression = classifierMap.getOperation();
			String parsedExpression = DataFederatorUtil.preprocessExpression(expression);
			classifierMap.setOperation(parsedExpression);
			expressionParser.context = 1;
			expressionParser.connectionContext = shortName;
			expressionParser.parse(classifierMap);
			expressionParser.connectionContext = null;
			classifierMap.setOperation(expression);
		}

		// parse expressions of calculated columns
		for (MIRDimensionAttribute mirDimensionAttribute : calculatedColumns) {
			MIRDimension parent = (MIRDimension)mirDimensionAttribute.getClassifier();
			String shortName = derivedTablesConnections.get(parent);
			ConnectionDefinition connectionDefinition = null;

			if (connectionManager.isMultisource()) {
				if (shortName != null) {
					connectionDefinition = connectionManager.get(shortName);
				}
			} else {
				connectionDefinition = connectionManager.getDefault();
			}

			int databaseType = getExpressionDatabaseType(connectionDefinition);
			expressionParser.setDatabaseType(databaseType);
			MIRFeatureMap featureMap = mirDimensionAttribute.getDestinationOfFeatureMap();
			String expression = featureMap.getOperation();

			// empty expressions are not parsed
			if (!expression.isEmpty()) {
				String parsedExpression = DataFederatorUtil.preprocessExpression(expression);
				featureMap.setOperation(parsedExpression);
				expressionParser.context = 1;
				expressionParser.connectionContext = shortName;
				expressionParser.parse(featureMap);
				expressionParser.connectionContext = null;
				featureMap.setOperation(expression);
			}
		}

		// parse expressions of join conditions
		for (MIRJoin mirJoin : joinMap.values()) {
			for (MIRFeature feature : (SortedSet<MIRFeature>)mirJoin.getFeatures()) {
				MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);

				String expression = featureMap.getOperation();
				String parsedExpression = DataFederatorUtil.preprocessExpression(expression);
				featureMap.setOperation(parsedExpression);
				expressionParser.context = 0;
				expressionParser.joinContext = mirJoin;
				expressionParser.parse(featureMap);
				featureMap.setOperation(expression);
			}
		}

		(new JoinProcessor(model)).run();
		MIRTypeLib.factorizeTypes(model);
	}

	/**
	 * Picks the expression dialect from the connection's database mapping; a null connection or a
	 * connection without mapping gives ANSI.
	 */
	private int getExpressionDatabaseType(ConnectionDefinition connectionDefinition) {
		// ANSI is the database type used when no connection or mapping is known.
		int databaseType = MIRExpressionAnalyzer.DATABASE_ANSI;
		DatabaseMapping databaseMapping = null;

		if (connectionDefinition != null) {
			databaseMapping = connectionDefinition.getDatabaseMapping();
		}

		if (databaseMapping != null) {
			databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(databaseMapping.getDataStoreType());
		}

		return databaseType;
	}

	/**
	 * Replaces the escapes in order: "§(" then "§)" then "§§". So "a§(b§)" becomes "a(b)", and
	 * "§§(" becomes "§(" because "§(" is replaced before "§§" is collapsed.
	 */
	public static String removeEscapeCharacters(String expression) {
		return expression.replace("§(", "(").replace("§)", ")").replace("§§", "§");
	}

	/**
	 * Loads the file as a business layer; a missing file or a loaded resource of another kind
	 * raises a MIRException and stops the import.
	 */
	private BusinessLayer openBusinessLayer(String filePath) throws MIRException {
		MBI_BOIDT.STS_OPENING_BUSINESSLAYER.log(new Object[] {});

		SlResource selectedBlxResource = null;

		if (new File(filePath).exists() == false) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(new Object[] { filePath }));
		}

		try {
			selectedBlxResource = localResourceService.load(filePath);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(new Object[] { e.toString() }), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(new Object[] { e.toString() }), e);
		}

		if ((selectedBlxResource != null) && (selectedBlxResource instanceof BusinessLayer)) {
			return (BusinessLayer)selectedBlxResource;
		} else {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_BUSINESSLAYER.getMessage(new Object[] { "" }));
		}
	}

	/**
	 * Same checks as openBusinessLayer, for the data foundation named by a relational business
	 * layer.
	 */
	private DataFoundation openDataFoundation(String filePath) throws MIRException {
		MBI_BOIDT.STS_OPENING_DATAFOUNDATION.log(new Object[] {});

		SlResource selectedDfxResource = null;

		if (new File(filePath).exists() == false) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(new Object[] { filePath }));
		}

		try {
			selectedDfxResource = localResourceService.load(filePath);
		} catch (SlException e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(new Object[] { e.toString() }), e);
		} catch (Exception e) {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(new Object[] { e.toString() }), e);
		}

		if ((selectedDfxResource != null) && (selectedDfxResource instanceof DataFoundation)) {
			return (DataFoundation)selectedDfxResource;
		} else {
			throw new MIRException(MBI_BOIDT.ERR_COULD_NOT_OPEN_DATAFOUNDATION.getMessage(new Object[] { "" }));
		}
	}

	/**
	 * Unlike the layer and foundation, a missing connection file only logs a warning and the load
	 * is still attempted; any load failure or non-connection resource returns null, and the import
	 * goes on without that connection.
	 */
	private Connection openConnection(String filePath) {
		MBI_BOIDT.STS_OPENING_CONNECTION.log(new Object[] {});

		SlResource selectedConnection = null;

		if (new File(filePath).exists() == false) {
			BLIB.WRN_FILE_NOT_FOUND.log(new Object[] { filePath });
		}

		try {
			selectedConnection = localResourceService.load(filePath);
		} catch (SlException e) {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, new Object[] { e.toString() });
			return null;
		} catch (Exception e) {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(e, new Object[] { e.toString() });
			return null;
		}

		if ((selectedConnection != null) && (selectedConnection instanceof Connection)) {
			return (Connection)selectedConnection;
		} else {
			MBI_BOIDT.ERR_COULD_NOT_OPEN_CONNECTION.log(new Object[] { "" });
			return null;
		}
	}

	/**
	 * Shortcuts are resolved through the repository; a database connection is wrapped directly,
	 * and any other connection type returns null.
	 */
	private ConnectionDefinition importConnection(Connection connection) {
		String connectionName = connection.getName();

		MBI_BOIDT.STS_IMPORTING_CONNECTION.log(new Object[] { connectionName });

		ConnectionDefinition mirConnection = null;

		if (connection instanceof ConnectionShortcut) {
			mirConnection = importConnectionShortcut((ConnectionShortcut)connection);
		} else if (connection instanceof DatabaseConnection) {
			mirConnection = importConnectionDatabase((DatabaseConnection)connection);
		}

		return mirConnection;
	}

	/**
	 * Resolving a shortcut needs a CMS session. Without one, or when loading fails or returns
	 * null, the definition wraps the shortcut itself, so the import keeps the connection name but
	 * may lack a database mapping.
	 */
	private ConnectionDefinition importConnectionShortcut(ConnectionShortcut connection) {
		ConnectionDefinition theMirConnection = null;
		String shortcutPath = connection.getPath();
		DatabaseConnection databaseConnection = null;

		MBI_BOIDT.STS_RESOLVING_CONNECTION_SHORTCUT.log(new Object[] { shortcutPath });

		if (cmsResourceService != null) {
			try {
				databaseConnection = (DatabaseConnection)cmsResourceService.loadConnection(shortcutPath);
				if (databaseConnection == null) {
					MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(new Object[] { shortcutPath, "" });
				} else {
					theMirConnection = importConnectionDatabase(databaseConnection);
				}
			} catch (SlException e) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, new Object[] { shortcutPath, e.getMessage() });
			} catch (NestedException e) {
				MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT.log(e, new Object[] { shortcutPath, e.getMessage() });
			} finally {
				// The loaded database connection is closed whether or not importing it succeeded.
				if (databaseConnection != null) {
					cmsResourceService.close(databaseConnection);
				}
			}
		} else {
			MBI_BOIDT.WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS.log(new Object[] { shortcutPath });
		}

		if (theMirConnection == null) {
			theMirConnection = new ConnectionDefinition();
			theMirConnection.setConnection(connection);
		}

		return theMirConnection;
	}

	private boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	private ConnectionDefinition importConnectionDatabase(DatabaseConnection connection) {
		ConnectionDefinition connectionDefinition = new ConnectionDefinition();
		connectionDefinition.setConnection(connection);
		return connectionDefinition;
	}

	/**
	 * Finds or creates the store connection for a connection and catalog: "Sales" with catalog
	 * "DW" becomes "Sales/DW", an empty or null catalog keeps "Sales". A second call with the same
	 * name returns the existing connection without changing it.
	 */
	private MIRStoreConnection importConnection(ConnectionDefinition connectionDefinition, String catalog) {
		String connectionName = connectionDefinition.getName();
		String connectionDescription = connectionDefinition.getDescription();
		String connectionSource = connectionDefinition.getDatasource();
		String storeConnectionName = connectionName;

		// A separate store connection is created for each catalog
		if (catalog != null && !catalog.isEmpty()) {
			storeConnectionName = storeConnectionName + "/" + catalog;
		}

		MIRStoreConnection storeConnection = model.getStoreConnection(storeConnectionName);

		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(storeConnectionName);
			storeConnection.setDescription(connectionDescription);
			storeConnection.setConnection(connectionName);

			DatabaseMapping databaseMapping = connectionDefinition.getDatabaseMapping();
			if (databaseMapping != null) {
				MIRDataTypeLib.setDataStore(storeConnection, databaseMapping);
			}

			// The data source is stored as a user-defined property only when it is non-empty.
			if (!isEmpty(connectionSource)) {
				MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, (short)216, "DataSource", (byte)0,
						"BI", "", "SQL_VARCHAR", true, "");
				MIRUdpLib.setPropertyValue(pt, connectionSource, storeConnection);
			}

			storeConnection.setStoreType(connectionDefinition.getStoreType());
			model.addStoreConnectionUniqueName(storeConnection);
		}

		return storeConnection;
	}

	/**
	 * The business layer becomes a design package. Folders are imported before hierarchies, views
	 * and parameters because those look up dimensions, folders and business objects registered
	 * while the folders are imported.
	 */
	private void importBusinessLayer(BusinessLayer businessLayer) {
		String name = businessLayer.getName();
		String description = businessLayer.getDescription();
		RootFolder rootFolder = businessLayer.getRootFolder();

		MIRDesignPackage mirBusinessLayer = new MIRDesignPackage();

		mirBusinessLayer.setName(name);
		mirBusinessLayer.setDescription(description);
		mirBusinessLayer.setNativeType("Business Layer");
		mirBusinessLayer.setUserDefined(true);
		model.addDesignPackage(mirBusinessLayer);

		importCustomProperties(businessLayer, mirBusinessLayer);

		importBusinessLayerFolder(rootFolder, mirBusinessLayer, "", false);

		// import navigation paths (hierarchies)

		if (bo_hierarchies) {
			List<NavigationPath> paths = businessLayer.getCustomNavigationPaths();
			MIRDesignPackage hcPackage = null;

			if (paths != null) {
				if (!paths.isEmpty()) {
					hcPackage = new MIRDesignPackage();
					hcPackage.setName("Custom Hierarchies");
					hcPackage.setUserDefined(false);
					hcPackage.setDesignLevel((byte)1);
					model.addDesignPackage(hcPackage);
				}

				for (NavigationPath path : paths) {
					importBusinessLayerNavigationPath(path, hcPackage);
				}
			}
		}

		// import diagrams

		List<BusinessLayerView> blViews = businessLayer.getBusinessLayerViews();

		if (blViews != null) {
			for (BusinessLayerView view : blViews) {
				importBusinessLayerView(view, mirBusinessLayer);
			}
		}

		// Business layer parameters share the "Parameters" package with data foundation parameters
		// through getParametersPackage.
		List<Parameter> params = businessLayer.getParameters();

		if (params != null && !params.isEmpty()) {
			MIRDesignPackage schema = getParametersPackage();

			for (Parameter param : params) {
				importDataFoundationParameter(param, schema);
			}
		}
	}

	/**
	 * Turns a navigation path into a drill path. Dimensions without a level are skipped, the rest
	 * get positions 0, 1, 2 in order: for Year, Quarter, Month, Year is the top, Month the bottom,
	 * and associations link Year to Quarter and Quarter to Month.
	 */
	private void importBusinessLayerNavigationPath(NavigationPath path, MIRDesignPackage designPackage) {
		String name = path.getName();
		String description = path.getDescription();
		MIRDrillPath mirPath = new MIRDrillPath();
		mirPath.setName(name);
		mirPath.setDescription(description);
		designPackage.addNamespaceElementUniqueName(mirPath);
		List<Dimension> pathdimensions = path.getDimensions();

		if (pathdimensions != null) {
			short position = 0;
			MIRDrillPathLevelAssociation previousDpla = null;
			for (Dimension dimension : pathdimensions) {
				MIRDimensionAttribute dimensionAttribute = dimensionMap.get(dimension);
				// A dimension of the path that was never imported has no attribute in dimensionMap
				// and gives no level.
				MIRLevel level = dimensionAttribute == null ? null : findLevel(dimensionAttribute);

				if (level != null) {
					MIRDrillPathLevelAssociation thisDpla = new MIRDrillPathLevelAssociation();
					thisDpla.setName(name);
					thisDpla.setDescription(description);
					thisDpla.setPosition(position++);
					thisDpla.addDrillPath(mirPath);
					thisDpla.addLevel(level);

					if (previousDpla != null) {
						previousDpla.addLevelAssociation(fetchLevelAssociation(previousDpla.getLevel(), level));
					}

					if (previousDpla == null) {
						mirPath.addTopDrillPathLevelAssociation(thisDpla);
					}

					previousDpla = thisDpla;
				}
			}

			if (previousDpla != null) {
				mirPath.addBottomDrillPathLevelAssociation(previousDpla);
			}

			// A path where no dimension gave a level is removed again, so empty drill paths never
			// stay in the package.
			if (mirPath.getDrillPathLevelAssociationCount() == 0) {
				mirPath.delete();
			}
		}
	}

	/**
	 * Reuses an association between the two levels if one exists, so two paths through the same
	 * levels share it instead of creating duplicates.
	 */
	private static MIRLevelAssociation fetchLevelAssociation(MIRLevel parentLevel, MIRLevel childLevel) {
		for (MIRLevelAssociation la : (SortedSet<MIRLevelAssociation>)parentLevel.getParentOfLevelAssociations()) {
			if (la.getChildLevel() == childLevel) {
				return la;
			}
		}

		MIRLevelAssociation newLa = new MIRLevelAssociation();
		newLa.addParentLevel(parentLevel);
		newLa.addChildLevel(childLevel);

		return newLa;
	}

	/**
	 * Looks the level up by attribute name on the attribute's dimension and creates it, with a
	 * level attribute linking back, only when none exists.
	 */
	private MIRLevel findLevel(MIRDimensionAttribute dimensionAttribute) {
		String name = dimensionAttribute.getName();
		MIRDimension dimension = (MIRDimension)dimensionAttribute.getClassifier();
		MIRLevel level = dimension.getLevel(name);

		if (level == null) {
			level = new MIRLevel();
			level.setName(name);
			level.addDimension(dimension);
			MIRLevelAttribute la = new MIRLevelAttribute();
			la.setName(name);
			la.addClassifier(level);
			la.addDimensionAttribute(dimensionAttribute);
		}

		return level;
	}

	/**
	 * Creates one class diagram per business layer view; only folders that became dimensions
	 * (found in itemMap) are placed on it, and other items of the view are ignored.
	 */
	private void importBusinessLayerView(BusinessLayerView view, MIRDesignPackage mirBusinessLayer) {
		String name = view.getName();
		String description = view.getDescription();

		String nativeId = view.getIdentifier();
		MIRClassDiagram classDiagram = new MIRClassDiagram();
		classDiagram.setName(name);
		classDiagram.setDescription(description);
		classDiagram.setNativeId(nativeId);
		mirBusinessLayer.addDiagram(classDiagram);

		List<BlItem> objects = view.getObjects();

		if (objects != null) {
			for (BlItem blItem : objects) {
				if (blItem instanceof Folder) {
					MIRClassifier classifier = itemMap.get(blItem);
					if (classifier != null) {
						classDiagram.addModelElement(classifier);
					}
				}
			}
		}
	}

	/**
	 * Creates a user-defined design package for a folder that holds subfolders or filters, named
	 * after the folder and added under the parent with a unique name.
	 */
	private MIRDesignPackage createPackage(Folder folder, MIRDesignPackage parent) {
		String folderName = folder.getName();
		String folderDescription = folder.getDescription();
		MIRDesignPackage businessLayerPackage = new MIRDesignPackage();
		businessLayerPackage.setName(folderName);
		businessLayerPackage.setDescription(folderDescription);
		businessLayerPackage.setUserDefined(true);
		businessLayerPackage.setNativeType("Class");

		ItemState state = folder.getState();
		if (state.equals(ItemState.HIDDEN)) {
			// the hidden state is not imported for packages
		}
		parent.addNamespaceElementUniqueName(businessLayerPackage);

		importCustomProperties(folder, businessLayerPackage);

		return businessLayerPackage;
	}

	/**
	 * A folder holding business objects becomes a dimension added to both the package and the OLAP
	 * schema; the root folder takes the business layer's name and description instead of its own.
	 */
	private MIRDimension createDimension(Folder folder, MIRDesignPackage parent, boolean parentHidden) {
		String folderName = folder.getName();
		String folderDescription = folder.getDescription();
		String nativeId = folder.getIdentifier();

		ItemState state = folder.getState();

		if (folder instanceof RootFolder) {
			folderName = ((RootFolder)folder).getBusinessLayer().getName();
			folderDescription = ((RootFolder)folder).getBusinessLayer().getDescription();
		}

		MIRDimension businessLayerDimension = new MIRDimension();
		businessLayerDimension.setName(folderName);
		businessLayerDimension.setDescription(folderDescription);
		businessLayerDimension.setUserDefined(true);
		businessLayerDimension.setNativeId(nativeId);
		businessLayerDimension.setNativeType("Class");
		businessLayerDimension.setHide(state.equals(ItemState.HIDDEN) || parentHidden);
		parent.addNamespaceElementUniqueName(businessLayerDimension);
		olapSchema.addImportedNamespaceElementUniqueName(businessLayerDimension);

		importCustomProperties(folder, businessLayerDimension);

		return businessLayerDimension;
	}

	private boolean containsBusinessObjects(Folder folder) {
		List<? extends BlItem> children = folder.getChildren();
		if (children != null) {
			for (BlItem blItem : children) {
				if (blItem instanceof BusinessObject) {
					return true;
				}
			}
		}

		return false;
	}

	private boolean containsSubFolders(Folder folder) {
		List<? extends BlItem> children = folder.getChildren();
		if (children != null) {
			for (BlItem blItem : children) {
				if (blItem instanceof Folder) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any child is a native relational filter or a business filter; a folder without
	 * children gives false.
	 */
	private boolean containsFilters(Folder folder) {
		List<? extends BlItem> children = folder.getChildren();
		if (children != null) {
			for (BlItem blItem : children) {
				if (blItem instanceof NativeRelationalFilter) {
					return true;
				} else if (blItem instanceof BusinessFilter) {
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}

	/**
	 * The root folder and folders without subfolders or filters reuse the parent package, others
	 * get their own package. A dimension is created only for folders with business objects, which
	 * is why items reaching importBusinessLayerObject always have a dimension.
	 */
	private void importBusinessLayerFolder(Folder folder, MIRDesignPackage parent, String path, boolean parentHidden) {
		MIRDesignPackage businessLayerPackage = null;
		MIRDimension businessLayerDimension = null;

		boolean hidden = false;
		ItemState state = folder.getState();

		if (state.equals(ItemState.HIDDEN) ) {
			hidden = true;
		}

		if (folder instanceof RootFolder) {
			businessLayerPackage = parent;
		} else if ((containsSubFolders(folder)) || (containsFilters(folder))) {
			businessLayerPackage = createPackage(folder, parent);
		} else {
			businessLayerPackage = parent;
		}

		if (containsBusinessObjects(folder)) {
			// A folder holding business objects becomes a dimension that owns them
			businessLayerDimension = createDimension(folder, businessLayerPackage, parentHidden);
			itemMap.put(folder, businessLayerDimension);
		}

		String currentPath = "";

		if (folder instanceof RootFolder) {
			currentPath = "";
		} else {
			// The path grows by folder name and backslash; the root adds nothing, so folder Orders
			// inside folder Sales gives "Sales\Orders\" for its objects.
			if (path.isEmpty()) {
				currentPath = folder.getName() + "\\";
			} else {
				currentPath = path + folder.getName() + "\\";
			}
		}

		List<? extends BlItem> businessLayerItems = folder.getChildren();
		if (businessLayerItems != null) {
			for (BlItem blItem : businessLayerItems) {
				// The hidden flag passed down is true when this folder or any ancestor is hidden,
				// so children of a hidden folder are imported hidden.
				importBusinessLayerItem(blItem, folder, businessLayerPackage, businessLayerDimension, currentPath, hidden || parentHidden);
			}
		}
	}

	/**
	 * Each custom property key becomes a user property type for the element's type, fetched from
	 * the model and then given the property's value on the element.
	 */
	private void importCustomProperties(Customizable customizable, MIRElement element) {
		List<CustomProperty> customProperties = customizable.getCustomProperties();

		for (CustomProperty customProperty : customProperties) {
			String key = customProperty.getKey();
			String value = customProperty.getValue();

			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, element.getElementType(), key, (byte)0, "USER", "", "SQL_VARCHAR", true, "");
			MIRUdpLib.setPropertyValue(propertyType, value, element);
		}
	}

	/**
	 * Builds the feature for one business object in the owning dimension. Its select clause
	 * becomes the feature map operation, parsed later in importUniverse, and a where clause is
	 * kept as a property. Objects that are neither dimensions, attributes nor measures give null.
	 */
	private MIRStructuralFeature importBusinessLayerObject(BusinessObject businessObject, MIRDimension parent, MIRStructuralFeature mirParent, String path, boolean parentHidden) {
		String objectName = businessObject.getName();
		String objectDescription = businessObject.getDescription();
		String nativeId = businessObject.getIdentifier();
		ItemState state = businessObject.getState();
		Binding binding = businessObject.getBinding();
		String qualification = "";
		String expression = "";

		if (binding instanceof RelationalBinding) {
			qualification = ((RelationalBinding)binding).getSelect();
			expression = ((RelationalBinding)binding).getWhere();
		}

		DataType objectDataType = businessObject.getDataType();
		MIRType mirType;
		// An object without a data type gets the "undefined" base type.
		if (objectDataType == null) {
			mirType = getBaseType("undefined");
		} else {
			mirType = importBusinessLayerDatatype(objectDataType);
		}

		MIRFeature feature = null;

		if (businessObject instanceof Dimension || businessObject instanceof Attribute) {
			MIRDimensionAttribute dimensionAttribute = new MIRDimensionAttribute();

			if (businessObject instanceof Dimension) {
				dimensionAttribute.setNativeType("Dimension");
				dimensionMap.put((Dimension)businessObject, dimensionAttribute);
			} else {
				dimensionAttribute.setNativeType("Detail");
				// An attribute imported as the child of a dimension is linked to it as a
				// descriptive attribute; at top level, mirParent is null and it stays unlinked.
				if (mirParent instanceof MIRDimensionAttribute) {
					((MIRDimensionAttribute)mirParent).addDescriptiveDimensionAttribute(dimensionAttribute);
				}
			}

			dimensionAttribute.setOptional(true);
			dimensionAttribute.setHide(state.equals(ItemState.HIDDEN) || parentHidden);

			feature = dimensionAttribute;
		} else if (businessObject instanceof Measure) {
			Measure measure = (Measure)businessObject;
			byte aggregationType = convertAggregationFunction(measure);

			MIRMeasure mirMeasure = new MIRMeasure();
			mirMeasure.setOptional(true);
			mirMeasure.setNativeType("Measure");
			mirMeasure.setHide(state.equals(ItemState.HIDDEN) || parentHidden);
			mirMeasure.setDefaultAggregation(aggregationType);

			// Measures are always typed as number, overriding the type derived from the object's
			// data type.
			mirType = getBaseType("number");

			feature = mirMeasure;
		}

		if (feature != null) {
			feature.setName(objectName);
			feature.setDescription(objectDescription);
			feature.setNativeId(nativeId);
			businessFeatureByNativeId.put(nativeId, feature);

			parent.addFeatureUniqueName(feature);
			// The position is the feature count after adding, so the first feature of a dimension
			// gets position 1.
			feature.setPosition((short)parent.getFeatureCount());
			feature.addType(mirType);
			objectsByQualifiedName.put(path + objectName, feature);

			MIRFeatureMap featuremap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
			featuremap.setOperation(qualification);

			// The where clause is stored on the feature map as a "WhereClause" property only when
			// non-empty.
			if (!expression.isEmpty()) {
				MIRPropertyType whereClausePropType = MIRUdpLib.fetchPropertyType(model, (short)78, "WhereClause", (byte)0,
						"BI", "", "SQL_VARCHAR", true);
				MIRUdpLib.setPropertyValue(whereClausePropType, expression, featuremap);
			}

			importCustomProperties(businessObject, feature);
		}

		return (MIRStructuralFeature)feature;
	}

	/**
	 * Aggregation codes by projection function: SUM 0, AVERAGE 1, COUNT 2, MIN 3, MAX 4, while
	 * DELEGATED, FIRST, LAST and NONE all share code 7.
	 */
	private final static Map<ProjectionFunction, Byte> functions = new HashMap<ProjectionFunction, Byte>();

	static {
		functions.put(ProjectionFunction.AVERAGE, (byte)1);
		functions.put(ProjectionFunction.COUNT, (byte)2);
		functions.put(ProjectionFunction.DELEGATED, (byte)7);
		functions.put(ProjectionFunction.FIRST, (byte)7);
		functions.put(ProjectionFunction.LAST, (byte)7);
		functions.put(ProjectionFunction.MAX, (byte)4);
		functions.put(ProjectionFunction.MIN, (byte)3);
		functions.put(ProjectionFunction.NONE, (byte)7);
		functions.put(ProjectionFunction.SUM, (byte)0);
	}

	/**
	 * Looks up the measure's projection function in the functions table and returns its byte code.
	 */
	private byte convertAggregationFunction(Measure measure) {
		ProjectionFunction aggregateFunction = measure.getProjectionFunction();
		return functions.get(aggregateFunction);
	}

	public MIRFeature getBusinessFeatureByNativeId(String nativeId) {
		return businessFeatureByNativeId.get(nativeId);
	}

	public MIRFeature getFeatureByQualifiedName(String qualifiedName) {
		return objectsByQualifiedName.get(qualifiedName);
	}

	/**
	 * Dispatches one item: folders recurse, business objects become features, and the two filter
	 * kinds become filters. For a business object that is also a container, its direct business
	 * object children are imported into the same dimension with the object's feature as parent.
	 */
	private void importBusinessLayerItem(BlItem businessLayerItem, Folder parentFolder, MIRDesignPackage businessLayerPackage, MIRDimension businessLayerDimension, String path,
			boolean parentHidden) {
		if (businessLayerItem instanceof Folder) {
			importBusinessLayerFolder((Folder)businessLayerItem, businessLayerPackage, path, parentHidden);
		} else if (businessLayerItem instanceof BusinessObject) {
			// Create business object element
			MIRStructuralFeature namespaceElement = importBusinessLayerObject((BusinessObject)businessLayerItem, businessLayerDimension, null, path, parentHidden);

			if (businessLayerItem instanceof BlContainer) {
				List<? extends BlItem> businessLayerItems = ((BlContainer)businessLayerItem).getChildren();

				if (businessLayerItems != null) {
					for (BlItem childItem : businessLayerItems) {
						if (childItem instanceof BusinessObject) {
							// namespaceElement is the parent (if any) of the item to be created
							importBusinessLayerObject((BusinessObject)childItem, businessLayerDimension, namespaceElement, path, parentHidden);
						}
					}
				}
			}
		} else if (businessLayerItem instanceof NativeRelationalFilter) {
			importBusinessLayerFilter((NativeRelationalFilter)businessLayerItem, parentFolder, businessLayerPackage, path, parentHidden);
		} else if (businessLayerItem instanceof BusinessFilter) {
			importBusinessLayerFilter((BusinessFilter)businessLayerItem, parentFolder, businessLayerPackage, path, parentHidden);
		}
	}

	/**
	 * A native relational filter becomes a MIRFilter with one condition whose operation is the
	 * where clause. Its physical name joins the folder name and filter name, e.g. "Sales\Big
	 * orders", and the condition is queued in sqlFilters for parsing later.
	 */
	private void importBusinessLayerFilter(NativeRelationalFilter filter, Folder parentFolder, MIRDesignPackage designPackage, String path, boolean parentHidden) {

		String name = filter.getName();
		String description = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean isOptional = !filter.isMandatory();

		RelationalBinding relational = filter.getBinding();
		String expSubStmt = relational.getWhere();

		ItemState state = filter.getState();

		MIRFilter filterElement = new MIRFilter();
		filterElement.setName(name);
		filterElement.setPhysicalName(parentFolder.getName() + "\\" + name);
		filterElement.setDescription(description);
		filterElement.setNativeId(nativeId);
		filterElement.setHide(state.equals(ItemState.HIDDEN) || parentHidden);
		designPackage.addNamespaceElementUniqueName(filterElement);
		olapSchema.addImportedNamespaceElementUniqueName(filterElement);

		// add custom properties
		importCustomProperties(filter, filterElement);

		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		condition.setOptional(isOptional);

		filterElement.addFeature(condition);

		businessFeatureByNativeId.put(nativeId, condition);
		objectsByQualifiedName.put(path + name, condition);

		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);

		featureMap.setOperation(expSubStmt);

		// filter expression is parsed later
		sqlFilters.add(condition);
	}

	/**
	 * A business filter gets the same filter and condition elements as a native one but no
	 * operation, and it is not queued for expression parsing.
	 */
	private void importBusinessLayerFilter(BusinessFilter filter, Folder parentFolder, MIRDesignPackage designPackage, String path, boolean parentHidden) {
		String name = filter.getName();
		String description = filter.getDescription();
		String nativeId = filter.getIdentifier();
		boolean isOptional = !filter.isMandatory();
		// the binding of a business filter is not imported

		ItemState state = filter.getState();

		MIRFilter filterElement = new MIRFilter();
		filterElement.setName(name);
		filterElement.setPhysicalName(parentFolder.getName() + "\\" + name);
		filterElement.setDescription(description);
		filterElement.setNativeId(nativeId);
		filterElement.setHide(state.equals(ItemState.HIDDEN) || parentHidden);
		designPackage.addNamespaceElementUniqueName(filterElement);
		olapSchema.addImportedNamespaceElementUniqueName(filterElement);

		// add custom properties
		importCustomProperties(filter, filterElement);

		MIRCondition condition = new MIRCondition();
		condition.setName(name);
		condition.setOptional(isOptional);

		filterElement.addFeature(condition);

		businessFeatureByNativeId.put(nativeId, condition);
		objectsByQualifiedName.put(path + name, condition);
	}

	/**
	 * Imports the data foundation into the "Schema" package: tables first, then alias links, then
	 * joins and contexts if requested, then views and parameters. Views come after tables and
	 * joins because they look them up in tablesMap and joinMap.
	 */
	private void importDataFoundation(DataFoundation dataFoundation) {
		String description = dataFoundation.getDescription();

		schemaPackage = new MIRDesignPackage();
		schemaPackage.setName("Schema");
		schemaPackage.setDescription(description);
		schemaPackage.setUserDefined(false);
		schemaPackage.setNativeType("Data Foundation");
		model.addDesignPackageUniqueName(schemaPackage);

		importCustomProperties(dataFoundation, schemaPackage);

		List<Table> tables = dataFoundation.getTables();
		if (tables != null) {
			for (Table table : tables) {
				importDataFoundationTable(table);
			}

			// Alias links need a second pass because an aliased table may appear after its alias
			// in the list. Each alias column is mapped to the aliased table's column of the same
			// name; names without a match stay unmapped.
			for (Table table : tables) {
				if (table instanceof AliasTable) {
					AliasTable aliasTable = (AliasTable)table;
					Table aliasedTable = aliasTable.getAliasedTable();

					MIRAliasClassifier aliasClassifier = (MIRAliasClassifier)tablesMap.get(aliasTable);
					MIRClassifier classifier = tablesMap.get(aliasedTable);

					if (aliasClassifier != null && classifier != null) {
						MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(aliasClassifier, true);
						MIRBridgeLib.addSourceClassifier(classifierMap, classifier);

						Iterator iter = aliasClassifier.getFeatureIterator();

						while (iter.hasNext()) {
							MIRAliasFeature aliasFeature = (MIRAliasFeature)iter.next();
							MIRFeature srcFeature = classifier.getFeature(aliasFeature.getName());

							if (srcFeature != null) {
								MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(aliasFeature, true);
								MIRBridgeLib.addSourceFeature(featureMap, srcFeature);
							}
						}
					}

				}
			}
		}

		// Joins and contexts are imported only when the joins option is set; contexts depend on
		// joinMap, so they come after the joins.
		if (this.bo_joins) {
			List<Join> joins = dataFoundation.getJoins();
			if (joins != null) {
				for (Join join : joins) {
					importDataFoundationJoin(join);
				}
			}

			// import join contexts

			List<Context> contexts = dataFoundation.getContexts();

			if (contexts != null && !contexts.isEmpty()) {
				// create package
				MIRDesignPackage contextsPackage = new MIRDesignPackage();
				contextsPackage.setName("Contexts");
				contextsPackage.setUserDefined(false);
				model.addDesignPackage(contextsPackage);

				for (Context context : contexts) {
					importDataFoundationContext(context, contextsPackage);
				}
			}
		}

		// The master view is imported first and becomes the schema package's default diagram;
		// other views follow.
		DataFoundationView masterView = dataFoundation.getMasterView();
		if (masterView != null) {
			importDataFoundationView(masterView, schemaPackage, true);
		}

		List<DataFoundationView> views = dataFoundation.getDataFoundationViews();

		if (views != null) {
			for (DataFoundationView view : views) {
				importDataFoundationView(view, schemaPackage, false);
			}
		}

		List<Parameter> params = dataFoundation.getParameters();

		if (params != null && !params.isEmpty()) {
			MIRDesignPackage schema = getParametersPackage();

			for (Parameter param : params) {
				importDataFoundationParameter(param, schema);
			}
		}
	}

	private static final String PARAMETERS_PACKAGE_NAME = "Parameters";

	/**
	 * Finds or creates the shared "Parameters" package, so business layer and data foundation
	 * parameters end up in one package.
	 */
	private MIRDesignPackage getParametersPackage() {
		MIRDesignPackage schema = model.getDesignPackage(PARAMETERS_PACKAGE_NAME);

		if (schema == null) {
			schema = new MIRDesignPackage();
			schema.setName(PARAMETERS_PACKAGE_NAME);
			schema.setUserDefined(false);
			model.addDesignPackage(schema);
		}

		return schema;
	}

	public MIRPromptAnswer getParameter(String name) {
		return parametersByName.get(name);
	}

	/**
	 * Creates a prompt with one answer feature for a parameter. The answer's source is the
	 * business object behind the parameter's list of values when that object was imported, and its
	 * initial value is built from the default answer.
	 */
	private void importDataFoundationParameter(Parameter param, MIRDesignPackage designPackage) {
		String name = param.getName();
		String description = param.getDescription();
		String objectID = param.getIdentifier();

		String text = param.getPromptText();
		boolean isMultiSelectable = param.isMultipleValuesAllowed();

		Object lov = param.getAssociatedLov();

		MIRFeature ansParamSource = null;

		if (lov instanceof StaticLovColumn) {
			// static lists of values have no source feature
		} else if (lov instanceof BusinessObject) {
			String lovIdentifier = ((BusinessObject)lov).getIdentifier();
			ansParamSource = businessFeatureByNativeId.get(lovIdentifier);
		}

		MIRPrompt prompt = new MIRPrompt();
		prompt.setName(name);
		prompt.setDescription(description);
		prompt.setNativeId(objectID);
		prompt.setQuestion(text);
		prompt.setMultipleSelection(isMultiSelectable);

		importCustomProperties(param, prompt);

		designPackage.addNamespaceElementUniqueName(prompt);

		MIRPromptAnswer ansParam = new MIRPromptAnswer();
		ansParam.setName(name);
		prompt.addFeature(ansParam);
		parametersByName.put(name, ansParam);

		MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(ansParam, true);
		MIRBridgeLib.addSourceFeature(featureMap, ansParamSource);

		MIRType mirType = null;

		LovParameterDataType pdt = param.getDataType();

		// Parameter types map to base types: DATE to datetime, NUMERIC to number, STRING to text,
		// anything else to undefined.
		if (pdt.equals(LovParameterDataType.DATE)) {
			mirType = getBaseType("datetime");
		} else if (pdt.equals(LovParameterDataType.NUMERIC)) {
			mirType = getBaseType("number");
		} else if (pdt.equals(LovParameterDataType.STRING)) {
			mirType = getBaseType("text");
		} else {
			mirType = getBaseType("undefined");
		}

		ansParam.addType(mirType);

		// Interval defaults are written as "[low, high]" and multiple values as a "; "-separated
		// list, for example values 1, 2 and 3 give "1.0; 2.0; 3.0". Any other answer kind leaves
		// no initial value.
		Answer answer = param.getDefaultAnswer();
		if (answer instanceof IntervalAnswer) {
			IntervalAnswer ia = (IntervalAnswer)answer;
			TypedValue tvl = ia.getLowValue();
			TypedValue tvh = ia.getHighValue();

			String vall = importDataFoundationPromptValue(tvl);
			String valh = importDataFoundationPromptValue(tvh);
			StringBuffer interval = new StringBuffer();
			interval.append("[").append(vall).append(", ").append(valh).append("]");

			ansParam.setInitialValue(interval.toString());
		} else if (answer instanceof MultipleValueAnswer) {
			MultipleValueAnswer ma = (MultipleValueAnswer)answer;
			ansParam.setInitialValue(importDataFoundationPromptValues(ma.getValues()));
		} else if (answer instanceof SingleValueAnswer) {
			SingleValueAnswer sa = (SingleValueAnswer)answer;
			ansParam.setInitialValue(importDataFoundationPromptValue(sa.getValue()));
		}
	}

	/**
	 * Formats each value and separates them with "; ", without a trailing separator; a null or
	 * empty list gives "".
	 */
	private <T extends TypedValue> String importDataFoundationPromptValues(List<T> values) {
		StringBuffer sb = new StringBuffer();

		if (values != null && !values.isEmpty()) {
			for (int i = 0; i < values.size(); i++) {
				sb.append(importDataFoundationPromptValue(values.get(i)));
				if (i < values.size() - 1) {
					sb.append("; ");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Dates are formatted for the locale and numbers through Double, so 5 becomes "5.0";
	 * hierarchical values expand to their flat values joined by "; ", and any other value kind
	 * gives "".
	 */
	private String importDataFoundationPromptValue(TypedValue tv) {
		String val = "";

		if (tv instanceof FlatValue) {
			if (tv instanceof DateValue) {
				DateValue dtv = (DateValue)tv;
				val = DateUtil.formatLocaleDate(dtv.getValue().getTime());
			} else if (tv instanceof NumericValue) {
				NumericValue nv = (NumericValue)tv;
				val = Double.valueOf(nv.getValue()).toString();
			} else if (tv instanceof StringValue) {
				StringValue sv = (StringValue)tv;
				val = sv.getValue();
			}
		} else if (tv instanceof HierarchicalValue) {
			HierarchicalValue hv = (HierarchicalValue)tv;
			val = importDataFoundationPromptValues(hv.getFlatValues());
		}

		return val;
	}

	/**
	 * Turns a context into a join group. Each SQL join in it is found in joinMap by its expression
	 * text, so only joins imported earlier are added, each at most once.
	 */
	private void importDataFoundationContext(Context context, MIRDesignPackage designPackage) {
		String name = context.getName();
		String description = context.getDescription();
		String nativeId = context.getIdentifier();

		List<Join> joins = context.getIncludedJoins();

		if (joins != null) {
			MIRJoinGroup joinGroup = new MIRJoinGroup();
			joinGroup.setName(name);
			joinGroup.setDescription(description);
			joinGroup.setNativeId(nativeId);
			designPackage.addNamespaceElementUniqueName(joinGroup);

			for (Join join : joins) {
				MIRJoin mirJoin = null;

				if (join instanceof SQLJoin) {
					String expression = ((SQLJoin)join).getExpression();
					mirJoin = joinMap.get(expression);
				}

				if (mirJoin != null && (!joinGroup.containsJoin(mirJoin))) {
					joinGroup.addJoin(mirJoin);
				}
			}
		}
	}

	/**
	 * Imports an SQL join between two imported tables as a join with two roles, a condition
	 * holding the expression, and multiplicities from the outer type and cardinality. Joins of
	 * other kinds are ignored.
	 */
	private void importDataFoundationJoin(Join join) {
		if (join instanceof SQLJoin) {
			SQLJoin sqlJoin = (SQLJoin)join;
			Cardinality cardinality = sqlJoin.getCardinality();
			String expression = sqlJoin.getExpression();
			Table leftTable = sqlJoin.getLeftTable();
			Table rightTable = sqlJoin.getRightTable();
			OuterType outerType = sqlJoin.getOuterType();
			boolean isShortcutJoin = sqlJoin.isShortcut();

			String nativeId = "";

			MIRClassifier lRoleClassifier = tablesMap.get(leftTable);
			MIRClassifier rRoleClassifier = tablesMap.get(rightTable);

			// A join that refers to a table that was not imported, such as a federated table, is
			// skipped.
			if (lRoleClassifier == null || rRoleClassifier == null) {
				return;
			}

			MIRJoin mirJoin = new MIRJoin();

			mirJoin.setNativeId(nativeId);

			schemaPackage.addNamespaceElementUniqueName(mirJoin);

			MIRJoinRole lRole = new MIRJoinRole();
			MIRJoinRole rRole = new MIRJoinRole();
			mirJoin.addJoinRole(lRole);
			mirJoin.addJoinRole(rRole);

			lRole.setLeft(true);
			rRole.setLeft(false);

			lRole.addClassifier(lRoleClassifier);
			rRole.addClassifier(rRoleClassifier);

			MIRCondition condition = new MIRCondition();
			condition.setName("Condition");
			mirJoin.addFeature(condition);

			MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
			MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);

			MIRBridgeLib.addSourceClassifier(classifierMap, lRoleClassifier);
			MIRBridgeLib.addSourceClassifier(classifierMap, rRoleClassifier);
			featureMap.setOperation(expression);

			// The shortcut flag is stored as a Boolean property with the value "Yes" or "No".
			MIRPropertyType pt = MIRUdpLib.fetchPropertyType(model, (short)92, "IsShortcut", (byte)0, "BI", "", "SQL_BOOLEAN", true);

			if (isShortcutJoin) {
				MIRUdpLib.setPropertyValue(pt, "Yes", mirJoin);
			} else {
				MIRUdpLib.setPropertyValue(pt, "No", mirJoin);
			}

			int lMin = 1;
			int lMax = MIRBridgeLib.CARD_N;
			int rMin = 1;
			int rMax = MIRBridgeLib.CARD_N;

			// Outer joins lower the minimum on the optional side to 0; a left outer join gives
			// left minimum 0 and right minimum 1.
			int ot = 0;
			if (outerType.equals(OuterType.OUTER_FULL)) {
				ot = 1;
				rMin = 0;
				lMin = 0;
			} else if (outerType.equals(OuterType.OUTER_LEFT)) {
				ot = 2;
				lMin = 0;
				rMin = 1;
			} else if (outerType.equals(OuterType.OUTER_RIGHT)) {
				ot = 3;
				lMin = 1;
				rMin = 0;
			} else if (outerType.equals(OuterType.OUTER_NONE)) {
				ot = 0;
				rMin = 1;
				lMin = 1;
			}

			mirJoin.setType((byte)ot);

			// The cardinality sets the maximums. A left outer join with cardinality 1-N gives left
			// (0, 1) and right (1, N); an unknown cardinality keeps N on both sides.
			if (cardinality.equals(Cardinality.C1_1)) {
				lMax = 1;
				rMax = 1;
			} else if (cardinality.equals(Cardinality.C1_N)) {
				lMax = 1;
				rMax = MIRBridgeLib.CARD_N;
			} else if (cardinality.equals(Cardinality.CN_1)) {
				lMax = MIRBridgeLib.CARD_N;
				rMax = 1;
			} else if (cardinality.equals(Cardinality.CN_N)) {
				lMax = MIRBridgeLib.CARD_N;
				rMax = MIRBridgeLib.CARD_N;
			} else if (cardinality.equals(Cardinality.CUNKNOWN)) {
				lMax = MIRBridgeLib.CARD_N;
				rMax = MIRBridgeLib.CARD_N;
			}

			lRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(lMin, lMax));
			rRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(rMin, rMax));

			// The map is keyed by expression text, so contexts and diagrams see only the last join
			// with a given expression.
			joinMap.put(expression, mirJoin);
		}
	}

	/**
	 * Creates a class diagram for a data foundation view, with default names "Master" or "View"
	 * when the view has none, and places each imported table at its view position and size.
	 */
	private void importDataFoundationView(DataFoundationView dataFoundationView, MIRDesignPackage designPackage, boolean isMasterView) {
		String name = dataFoundationView.getName();
		String description = dataFoundationView.getDescription();
		MIRClassDiagram classDiagram = new MIRClassDiagram();

		if (name == null || name.isEmpty()) {
			if (isMasterView) {
				name = "Master";
			} else {
				name = "View";
			}
		}

		classDiagram.setName(name);
		classDiagram.setDescription(description);
		classDiagram.setNotation((byte)1);

		designPackage.addDiagramUniqueName(classDiagram);

		if (isMasterView) {
			designPackage.addDefaultDiagram(classDiagram);
		}

		List<TableView> tableViews = dataFoundationView.getTableViews();

		if (tableViews != null) {
			for (TableView tableView : tableViews) {

				Table table = tableView.getTable();
				// The column count drives the height computed for expanded tables.
				int colCount = table.getColumns().size();

				int x = tableView.getX();
				int y = tableView.getY();
				int width = tableView.getWidth();
				int height = 0;

				// Approximate row and caption heights used to compute the table height
				int rowHeight = 18;
				int tableCaptionHeight = 21;

				int displayOptions = 0; // No display options

				TableState tableState = tableView.getTableState();

				if (tableState == TableState.EXPANDED) {
					displayOptions |= 4;
					displayOptions |= 8;
					displayOptions |= 0x10;
					displayOptions |= 0x20;

					// The height is one row per column plus the caption: an expanded table with 5
					// columns gets 5 × 18 + 21 = 111, while a collapsed table gets just 21.
					height = colCount * rowHeight + tableCaptionHeight;
				} else if (tableState == TableState.JOINS_ONLY) {
					displayOptions |= 4;
					displayOptions |= 8;
					displayOptions |= 0x20;

					height = colCount * rowHeight + tableCaptionHeight;
				} else if (tableState == TableState.COLLAPSED) {
					height = tableCaptionHeight;
				}

				MIRClassifier classifier = tablesMap.get(table);

				if (classifier != null) {
					// A table already projected on this diagram keeps its first projection, so a
					// table shown twice in one view is placed only once.
					MIRProjection projection = MIRBridgeLib.getPresentationElement(classifier, classDiagram);
					if (projection == null) {
						projection = new MIRProjection();
						// BO coordinates denote the position of the top-left corner, MIMB coordinates the center point
						projection.setX(x + width / 2);
						// With x = 100, y = 50, width 120 and height 111, the projection center is
						// (160, 105).
						projection.setY(y + height / 2);

						projection.setWidth(width);
						projection.setHeight(height);

						projection.setAutoSize(true);
						projection.setDisplayOptions(displayOptions);

						projection.setFontName("Tahoma");
						projection.setFontSize(8);
						projection.setFontColor(0);
						projection.setBackgroundColor(0xDDDDDD);

						projection.addDiagram(classDiagram);
						projection.addSubjectModelObject(classifier);

						classDiagram.addModelElement(classifier);
					}
				}
			}

			// After all tables are placed, a join is shown only when every table it connects is on
			// this diagram.
			for (MIRJoin mirJoin : joinMap.values()) {
				if (isJoinOnDiagram(mirJoin, classDiagram)) {
					classDiagram.addModelElement(mirJoin);
				}
			}
		}
	}

	/**
	 * True when every role's classifier is on the diagram, and also true for a join without roles.
	 */
	private boolean isJoinOnDiagram(MIRJoin join, MIRClassDiagram classDiagram) {
		boolean result = true;

		SortedSet<MIRJoinRole> roles = (SortedSet<MIRJoinRole>)join.getJoinRoles();

		for (MIRJoinRole role : roles) {
			MIRClassifier classifier = role.getClassifier();
			if (!classDiagram.containsModelElement(classifier)) {
				result = false;
				break;
			}
		}

		return result;
	}

	/**
	 * Alias tables never count as having calculated columns, so they never become view tables.
	 */
	private boolean containsCalculatedColumns(Table table) {
		if (table instanceof AliasTable) {
			return false;
		}

		List<Column> columns = table.getColumns();
		if (columns != null) {
			for (Column column : columns) {
				if (column instanceof CalculatedColumn) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the first classifier whose physical name matches the table name exactly, case
	 * included, or null.
	 */
	private MIRClassifier findClassifierByName(Iterator<? extends MIRNamespaceElement> iterator, String tableName) {
		while (iterator.hasNext()) {
			MIRNamespaceElement element = iterator.next();
			if (element instanceof MIRClassifier) {
				if (tableName.equals(MIRBridgeLib.getPhysicalName(element))) {
					return (MIRClassifier)element;
				}
			}
		}
		return null;
	}

	/**
	 * Resolves a table reference, in this order: the tables of the join being parsed, the table
	 * registry (Data Federator catalogs are first split into connection, database and schema), a
	 * Data Federator owner built from catalog and owner, derived and alias tables by name, and
	 * finally the schema under the matching store connection. Returns null if nothing matches; it
	 * never creates a table.
	 */
	public MIRClassifier findTable(MIRJoin mirJoin, String shortName, String catalog, String owner, String name) {
		MIRClassifier theClassifier = null;

		if (mirJoin != null) {
			for (MIRJoinRole joinRole : (SortedSet<MIRJoinRole>)mirJoin.getJoinRoles()) {
				MIRClassifier classifier = joinRole.getClassifier();

				String className = MIRBridgeLib.getPhysicalName(classifier);
				String schemaName = "";

				if (classifier.getDataPackage() != null) {
					schemaName = MIRBridgeLib.getPhysicalName(classifier.getDataPackage());
				}

				// Join tables are matched ignoring case, by name alone when no owner is given,
				// otherwise by name and schema.
				if (owner.isEmpty()) {
					// No owner, only the name
					if (name.equalsIgnoreCase(className)) {
						theClassifier = classifier;
						break;
					}
				} else {
					// Owner available, match name and schema

					if (name.equalsIgnoreCase(className) && owner.equalsIgnoreCase(schemaName)) {
						theClassifier = classifier;
						break;
					}
				}
			}
		}

		ConnectionDefinition theConnectionDefinition = null;
		String theCatalog = catalog;
		String theOwner = owner;

		if (shortName != null && !shortName.isEmpty()) {
			theConnectionDefinition = connectionManager.get(shortName);
		} else {
			theConnectionDefinition = connectionManager.getDefault();
		}

		if (theClassifier != null) {
			// Found among the tables of the join: the registry is asked only when nothing was found yet.
		} else if (catalog != null && !catalog.isEmpty()) {
			// A Data Federator catalog names the connection, and the owner is parsed into database
			// and schema; those replace the catalog and owner used for the final schema search.
			if (DataFederatorUtil.isDataFederatorConnection(catalog)) {
				String connectionName = DataFederatorUtil.getDataFederatorConnectionName(catalog);
				theConnectionDefinition = connectionManager.get(connectionName);
				theClassifier = tableRegistry.get(connectionName, owner, name);

				// Connection name, database (=qualifier) and schema (=owner) are encoded in qualifier and owner
				DataFederatorUtil.DataFederatorOwner dataFederatorOwner = DataFederatorUtil.parseDataFederatorOwner(owner);
				theCatalog = dataFederatorOwner.getDatabase();
				theOwner = dataFederatorOwner.getSchema();
			} else {
				theClassifier = tableRegistry.get(catalog, owner, name);
			}
		} else {
			theClassifier = tableRegistry.get(catalog, owner, name);
		}

		// A multi-source reference may have catalog and owner separate, while the registry key for
		// such tables holds them combined under the connection short name.
		if (theClassifier == null && shortName != null && catalog != null && !catalog.isEmpty() && owner != null && !owner.isEmpty()) {
			// Search again with catalog and owner combined into a Data Federator owner under the connection short name
			owner = DataFederatorUtil.buildDataFederatorOwner(catalog, owner);
			theClassifier = tableRegistry.get(shortName, owner, name);
		}

		// Derived and alias tables are registered with empty catalog and owner, so a reference
		// with neither is also matched against them by name.
		if (theClassifier == null && catalog.isEmpty() && owner.isEmpty()) {
			// Maybe the table was derived table (etc)
			theClassifier = findClassifierByName(derivedTables.iterator(), name);

			if (theClassifier == null) {
				theClassifier = findClassifierByName(aliasTables.iterator(), name);
			}
		}

		// The last search creates the store connection and schema if they are missing, but only
		// looks for the table in them.
		if (theClassifier == null) {
			MIRStoreConnection theMirStoreConnection = importConnection(theConnectionDefinition, theCatalog);
			MIRConnectionPackage schema = getSchema(theOwner, theMirStoreConnection);
			theClassifier = findClassifierByName(schema.getAllNamespaceElementIterator(), name);
		}

		return theClassifier;
	}

	// Find or create a stored procedure in the given schema
	public MIROperation findOperation(String catalog, String qualifier, String schemaName, String objectName) {
		MIROperation operation = null;
		ConnectionDefinition connectionDefinition = null;

		if (connectionManager.isMultisource() == true) {
			if (catalog != null && !catalog.isEmpty()) {
				connectionDefinition = connectionManager.get(catalog);
			} else {
				// Without a connection short name the source cannot be determined
				return operation; 
			}
		} else {
			connectionDefinition = connectionManager.getDefault();
		}

		MIRStoreConnection theMirStoreConnection = importConnection(connectionDefinition, qualifier);
		MIRConnectionPackage schema = getSchema(schemaName, theMirStoreConnection);

		MIRNamespaceElement namespaceElement = schema.getNamespaceElement(objectName);

		// An existing element of the same name that is not a stored procedure is not reused, and a
		// new procedure is added beside it.
		if (namespaceElement != null && namespaceElement instanceof MIRStoredProcedure) {
			operation = (MIROperation)namespaceElement;
		} else {
			operation = new MIRStoredProcedure();
			operation.setName(objectName);
			operation.setPhysicalName(objectName);
			schema.addNamespaceElement(operation);
			MIRDataSet resultDataSet = new MIRDataSet();
			resultDataSet.setName(objectName);
			resultDataSet.setNativeType("Result Data Set");
			((MIRStoredProcedure)operation).addResultDataSet(resultDataSet);

			MIRDataAttribute returnValueFeature = new MIRDataAttribute();
			returnValueFeature.setPosition((short)1);
			returnValueFeature.setName("ReturnValue");
			returnValueFeature.setLineageOption(512);
			returnValueFeature.setLineageOption(1);
			returnValueFeature.addType(getBaseType("undefined"));
			resultDataSet.addFeature(returnValueFeature);

			MIRDataSet parameterDataSet = new MIRDataSet();
			parameterDataSet.setName(objectName + "_params");
			((MIRStoredProcedure)operation).addParametersDataSet(parameterDataSet);
		}

		return operation;
	}

	/**
	 * Positions are 1-based and index the list returned by getFeatureByPosition. With two existing
	 * arguments, position 2 returns the second one and position 3 creates "Argument3".
	 */
	public MIRDataAttribute getArgumentByPosition(MIRDataSet parameterDataSet, int argumentPosition) {
		MIRDataAttribute argumentFeature = null;
		List<MIRFeature> arguments = parameterDataSet.getFeatureByPosition();

		if (argumentPosition - 1 < arguments.size()) {
			argumentFeature = (MIRDataAttribute)arguments.get(argumentPosition - 1);
		} else {
			argumentFeature = new MIRDataAttribute();
			argumentFeature.setName("Argument" + argumentPosition);
			argumentFeature.setPosition((short)argumentPosition);
			argumentFeature.setLineageOption(512);
			argumentFeature.addType(getBaseType("undefined"));
			parameterDataSet.addFeature(argumentFeature);
		}

		return argumentFeature;
	}

	/**
	 * Tables placed in the "Discovered Tables" package, created while resolving references rather
	 * than from the data foundation, report false.
	 */
	public boolean isTableDefined(MIRClass mirTable) {
		if (theSchemaInferredPackage != null && theSchemaInferredPackage == mirTable.getNamespace()) {
			return false;
		}

		return true;
	}

	// The table name is NOT "<owner>.<table>"
	public MIRClass createTable(String shortName, String catalog, String owner, String name) {
		ConnectionDefinition definition = null;

		if (shortName != null && !shortName.isEmpty()) {
			definition = connectionManager.get(shortName);
		} else {
			definition = connectionManager.getDefault();
		}

		String theCatalog = catalog;
		String theOwner = owner;

		if (catalog != null && !catalog.isEmpty()) {
			if (DataFederatorUtil.isDataFederatorConnection(catalog)) {
				String connectionName = DataFederatorUtil.getDataFederatorConnectionName(catalog);
				definition = connectionManager.get(connectionName);

				// Connection name, database (=qualifier) and schema (=owner) are encoded in qualifier and owner
				DataFederatorUtil.DataFederatorOwner dataFederatorOwner = DataFederatorUtil.parseDataFederatorOwner(owner);
				theCatalog = dataFederatorOwner.getDatabase();
				theOwner = dataFederatorOwner.getSchema();
			}
		}

		MIRStoreConnection theMirStoreConnection = importConnection(definition, theCatalog);
		MIRConnectionPackage schema = getSchema(theOwner, theMirStoreConnection);
		return createTable(schema, name, false);
	}

	// The table name is NOT "<owner>.<table>"
	private MIRClass createTable(MIRConnectionPackage schema, String tableName, boolean placeInSchemaPackage) {
		MIRClass table = null;
		MIRClassifier classifier = findClassifierByName(schema.getAllNamespaceElementIterator(), tableName);

		// Only a classifier of element type 13 is reused as the table; any other match leads to a
		// new class.
		if (classifier != null && classifier.getElementType() == 13) {
			table = (MIRClass)classifier;
		}

		if (table == null) {
			table = new MIRClass();
			table.setName(tableName);
			table.setPhysicalName(tableName);
			table.setNativeType(NATIVE_TYPE_TABLE);
			table.setCppClassType((byte)0);
			table.setCppPersistent(true);
			table.setDesignLevel((byte)0);
			table.setLineageOption(4096);

			if (placeInSchemaPackage) {
				schemaPackage.addNamespaceElementUniqueName(table);
			} else {
				if (theSchemaInferredPackage == null) {
					theSchemaInferredPackage = new MIRDesignPackage();
					theSchemaInferredPackage.setName("Discovered Tables");
					theSchemaInferredPackage.setNativeType(theSchemaInferredPackage.getName());
					theSchemaInferredPackage.setUserDefined(false);
					schemaPackage.addNamespaceElement(theSchemaInferredPackage);
				}
				theSchemaInferredPackage.addNamespaceElementUniqueName(table);
			}

			schema.addImportedNamespaceElementUniqueName(table);
		}

		return table;
	}

	/**
	 * Alias tables go to the Schema package and are also kept in aliasTables so findTable can
	 * match them by name.
	 */
	private MIRAliasClassifier createAliasTable(String name) {
		MIRAliasClassifier aliasTable = new MIRAliasClassifier();
		aliasTable.setName(name);
		aliasTable.setNativeType(NATIVE_TYPE_ALIAS_TABLE);
		aliasTables.add(aliasTable);
		schemaPackage.addNamespaceElementUniqueName(aliasTable);
		return aliasTable;
	}

	/**
	 * Derived tables and tables with calculated columns become dimensions in the Schema package,
	 * kept in derivedTables for parsing and name lookup.
	 */
	private MIRDimension createViewTable(String name) {
		MIRDimension mirDimension = new MIRDimension();
		mirDimension.setName(name);
		mirDimension.setType((byte)3);
		mirDimension.setNativeType(NATIVE_TYPE_DERIVED_TABLE);
		derivedTables.add(mirDimension);
		schemaPackage.addNamespaceElementUniqueName(mirDimension);
		return mirDimension;
	}

	/**
	 * Creates the model element for one data foundation table, registers it in tablesMap and
	 * tableRegistry, imports its columns and adds primary key columns. A table with calculated
	 * columns becomes a view dimension mapped from a hidden physical class.
	 */
	private void importDataFoundationTable(Table table) {
		String tableName = table.getName();
		String theDescription = table.getDescription();
		String theNativeId = table.getIdentifier();
		boolean isExpanded = containsCalculatedColumns(table); // true, if the table contains calculated columns and therefore cannot be represented by a MIRClass
		List<Column> columns = table.getColumns();

		MIRClassifier classifier = null;
		MIRClass theTable = null;

		// Common case: import a database table
		if (table instanceof DatabaseTable) {
			DatabaseTable databaseTable = (DatabaseTable)table;
			String owner = databaseTable.getOwner();
			String qualifier = databaseTable.getQualifier();
			MIRConnectionPackage schema = null;

			if (owner == null) {
				owner = "";
			}

			if (qualifier == null) {
				qualifier = "";
			}

			ConnectionDefinition connectionDefinition = null;
			String connectionName = null;
			String connectionSchemaName = null;

			// In a multi-source foundation the qualifier holds the connection short name and the
			// owner encodes database and schema. Otherwise the qualifier is the catalog and the
			// owner is the schema of the default connection.
			if (connectionManager.isMultisource()) {
				connectionName = qualifier;
				connectionDefinition = connectionManager.get(connectionName);

				DataFederatorUtil.DataFederatorOwner dataFederatorOwner = DataFederatorUtil.parseDataFederatorOwner(owner);
				qualifier = dataFederatorOwner.getDatabase();
				connectionSchemaName = dataFederatorOwner.getSchema();
			} else {
				connectionName = qualifier;
				connectionSchemaName = owner;
				connectionDefinition = connectionManager.getDefault();
			}

			MIRStoreConnection mirStoreConnection = importConnection(connectionDefinition, qualifier);

			if (mirStoreConnection != null) {
				schema = getSchema(connectionSchemaName, mirStoreConnection);

				// Without calculated columns the physical class itself is the table; with them,
				// its columns are reached through the view dimension's classifier map.
				if (!isExpanded) {
					// create table
					theTable = createTable(schema, tableName, true);
					classifier = theTable;
				} else {
					// create view table with map to physical table
					theTable = createTable(schema, tableName, false);
					classifier = createViewTable(tableName);

					derivedTablesConnections.put((MIRDimension)classifier, connectionName);

					MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
					MIRBridgeLib.addSourceClassifier(classifierMap, theTable);
				}

				// The registry key uses the qualifier and owner as read from the table before any
				// Data Federator parsing.
				tableRegistry.add(connectionName, owner, tableName, classifier);
			}

		} else if (table instanceof AliasTable) {
			// An alias whose aliased table is missing logs a warning and gets no classifier, so
			// the table is skipped entirely.
			AliasTable aliasTable = (AliasTable)table;
			Table aliasedTable = aliasTable.getAliasedTable();

			if (aliasedTable == null) {
				MBI_BOIDT.WRN_INVALID_ALIAS_TABLE.log(new Object[] { tableName });
			} else {
				classifier = createAliasTable(tableName);
				tableRegistry.add("", "", tableName, classifier);
			}
		} else if (table instanceof DerivedTable) {
			DerivedTable derivedTable = (DerivedTable)table;
			String expression = derivedTable.getExpression();
			String shortName = derivedTable.getSourceShortName();

			classifier = createViewTable(tableName);
			tableRegistry.add("", "", tableName, classifier);
			derivedTablesConnections.put((MIRDimension)classifier, shortName);
			MIRBridgeLib.getDestinationOfClassifierMap(classifier, true).setOperation(expression);
		} else if (table instanceof FederatedTable) {
			// federated tables are not imported
		}

		// Federated tables, invalid aliases and tables whose store connection is missing stop
		// here, without columns.
		if (classifier == null) {
			return;
		}

		classifier.setDescription(theDescription);
		classifier.setNativeId(theNativeId);
		tablesMap.put(table, classifier);

		// if there are no columns in an alias table, we get columns from the original table
		boolean retrievedColumns = false;

		// An alias table without columns takes the aliased table's columns; those get a blank
		// native id in importDataFoundationColumn.
		if (columns != null) {
			if (columns.isEmpty() && table instanceof AliasTable) {
				columns = (((AliasTable)table).getAliasedTable()).getColumns(); // Table may not be a DatabaseTable
				retrievedColumns = true;
			}

			short position = 1;

			for (Column column : columns) {
				importDataFoundationColumn(column, classifier, position++, retrievedColumns);
			}
		}

		// Primary key columns are matched through columnsMap and added once each; for a view table
		// the key goes on the hidden physical class.
		if (table instanceof DatabaseTable && theTable != null) {
			DatabaseTable dt = (DatabaseTable)table;
			PrimaryKey primaryKey = dt.getPrimaryKey();

			if (primaryKey != null) {
				List<Column> keyColumns = primaryKey.getColumns();

				if (!keyColumns.isEmpty()) {
					MIRCandidateKey primaryCandidateKey = theTable.getPrimaryCandidateKey();

					if (primaryCandidateKey == null) {
						primaryCandidateKey = new MIRCandidateKey();
						primaryCandidateKey.setUniqueKey(true);
						theTable.addKey(primaryCandidateKey);
						theTable.addPrimaryCandidateKey(primaryCandidateKey);
					}

					for (Column column : keyColumns) {
						MIRAttribute attribute = columnsMap.get(column);
						if (attribute != null) {
							if (!primaryCandidateKey.containsAttribute(attribute)) {
								primaryCandidateKey.addAttribute(attribute);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Finds or creates the connection package of the given name under the store connection.
	 */
	public static MIRConnectionPackage getSchema(String schemaName, MIRStoreConnection mirStoreConnection) {
		MIRConnectionPackage schema = mirStoreConnection.getConnectionPackage(schemaName);

		if (schema == null) {
			schema = new MIRConnectionPackage();
			schema.setName(schemaName);
			mirStoreConnection.addConnectionPackage(schema);
		}

		return schema;
	}

	/**
	 * Matches features by exact physical name and returns null when none matches.
	 */
	public MIRFeature findColumn(MIRClassifier table, String columnName) {
		SortedSet<MIRFeature> features = (SortedSet<MIRFeature>)table.getFeatures();

		for (MIRFeature feature : features) {
			if (columnName.equals(MIRBridgeLib.getPhysicalName(feature))) {
				return feature;
			}
		}

		return null;
	}

	public MIRAttribute createColumn(MIRClass table, String columnName) {
		return createColumn(table, columnName, getBaseType("undefined"));
	}

	/**
	 * Reuses a column with the same physical name; only a new column gets the given type, so a
	 * second call with another type keeps the first.
	 */
	private MIRAttribute createColumn(MIRClass table, String columnName, MIRType type) {
		MIRAttribute attribute = (MIRAttribute)findColumn(table, columnName);

		if (attribute == null) {
			attribute = new MIRAttribute();
			attribute.setName(columnName);
			attribute.setOptional(true);
			attribute.setLineageOption(4096);
			table.addFeatureUniqueName(attribute);
			attribute.addType(type);
		}

		return attribute;
	}

	/**
	 * Creates the feature for one column according to the table kind: an attribute for a class, an
	 * alias feature for an alias, or a dimension attribute for a view table. For a view table, a
	 * database column also gets a physical column in the source class and a calculated column is
	 * queued with its expression.
	 */
	private void importDataFoundationColumn(Column column, MIRClassifier classifier, short position, boolean retrievedColumn) {
		String columnName = column.getName();
		String theDescription = column.getDescription();
		String nativeId = column.getIdentifier();
		// Columns borrowed from an aliased table get a blank native id, so they do not repeat the
		// native ids of the aliased table's own columns.
		if (retrievedColumn) {
			nativeId = "";
		}
		boolean optional = column.isNullable();

		MIRType mirType = importDataFoundationDatatype(column.getDataType());
		MIRFeature feature = null;

		if (classifier instanceof MIRClass) {
			feature = createColumn((MIRClass)classifier, columnName, mirType);
			((MIRAttribute)feature).setOptional(optional);
			columnsMap.put(column, (MIRAttribute)feature); // Keep track of all columns for primary keys
		} else if (classifier instanceof MIRAliasClassifier) {
			MIRAliasFeature aliasColumn = new MIRAliasFeature();
			aliasColumn.setName(columnName);
			aliasColumn.addType(mirType);
			classifier.addFeatureUniqueName(aliasColumn);
			feature = aliasColumn;
		} else if (classifier instanceof MIRDimension) {
			MIRDimensionAttribute dimensionAttribute = new MIRDimensionAttribute();
			dimensionAttribute.setName(columnName);
			dimensionAttribute.setOptional(optional);
			dimensionAttribute.addType(mirType);
			classifier.addFeatureUniqueName(dimensionAttribute);
			feature = dimensionAttribute;

			MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(classifier, true);
			MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(dimensionAttribute, true);

			MIRClassifier sourceClassifier = null;

			// A classifier map has a source classifier iff the view table is a copy of a physical table
			if (classifierMap.getSourceClassifierCount() >= 1) {
				Iterator iter = classifierMap.getSourceClassifierIterator();
				sourceClassifier = (MIRClassifier)iter.next();
			}

			if (column instanceof DatabaseColumn) {
				if (sourceClassifier != null && sourceClassifier instanceof MIRClass) {
					MIRAttribute physicalColumn = createColumn((MIRClass)sourceClassifier, columnName, mirType);
					physicalColumn.setOptional(optional);
					physicalColumn.setPosition(position);
					MIRBridgeLib.addSourceFeature(featureMap, physicalColumn);
					columnsMap.put(column, physicalColumn);
				}
			} else if (column instanceof CalculatedColumn) {
				calculatedColumns.add(dimensionAttribute);
				String expression = ((CalculatedColumn)column).getExpression();
				featureMap.setOperation(expression);
			}
		}

		if (feature == null) {
			return;
		}

		feature.setDescription(theDescription);
		feature.setNativeId(nativeId);
		feature.setPosition(position);
	}

	/**
	 * Converts a column's SQL type name, with zero length and scale, into a derived type based on
	 * the matching base type. The native logical type is moved to the native data type and then
	 * cleared.
	 */
	private MIRType importDataFoundationDatatype(SQLDataType dataType) {
		String theSQLTypeString = dataType.getName();

		MIRDerivedType deriveType = columnDataTypeConverter.getImportType(theSQLTypeString, 0, 0, "");

		MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName(deriveType.getDataType()));

		deriveType.setUserDefined(false);

		model.addType(deriveType);

		deriveType.addDerivedFromConcreteType(baseType);

		deriveType.setNativeDataType(deriveType.getNativeLogicalDataType());

		deriveType.setNativeLogicalDataType("");

		return deriveType;
	}

	/**
	 * Same conversion as for columns, using the object type converter for business layer data
	 * types.
	 */
	private MIRType importBusinessLayerDatatype(DataType dataType) {

		String theSQLTypeString = dataType.getName();

		MIRDerivedType derivedType = objectDataTypeConverter.getImportType(theSQLTypeString, 0, 0, "");

		MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName(derivedType.getDataType()));

		derivedType.setUserDefined(false);

		model.addType(derivedType);

		derivedType.addDerivedFromConcreteType(baseType);

		derivedType.setNativeDataType(derivedType.getNativeLogicalDataType());

		derivedType.setNativeLogicalDataType("");

		return derivedType;
	}

	/**
	 * Warns once per unknown name, showing the name with catalog escapes removed.
	 */
	public void complainObjectNotFound(String name) {
		if (!unknownObjects.contains(name)) {
			unknownObjects.add(name);
			String displayName = DataFederatorUtil.unescapeCatalogToken(name);
			MBI_BOIDT.WRN_OBJECT_NOT_FOUND.log(new Object[] { displayName });
		}
	}

	/**
	 * Returns the cached base type for a logical name, creating it and adding it to the model on
	 * first use.
	 */
	private MIRBaseType getBaseType(String logicalName) {
		MIRBaseType baseType = baseTypes.get(logicalName);
		if (baseType == null) {
			baseType = new MIRBaseType();
			baseType.setName(logicalName);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(logicalName));
			baseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(logicalName));
			model.addType(baseType);
			baseTypes.put(logicalName, baseType);
		}
		return baseType;
	}

	/**
	 * Server and user are required only when a universe id is given; authentication mode and
	 * password are always optional here.
	 */
	private void decodeOptions(BridgeOptions bridgeOptions) throws MIRException {
		bo_unxId = bridgeOptions.getValue(MBI_BOIDT.BP_UNX_ID);
		bo_unxFilePath = bridgeOptions.getValue(MBI_BOIDT.BP_FILE);
		bo_loginServer = bridgeOptions.getValue(MBI_BOIDT.BP_REPOSITORY_NAME, !bo_unxId.isEmpty());
		bo_loginAuthentication = bridgeOptions.getValue(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE, false);
		bo_loginUser = bridgeOptions.getValue(MBI_BOIDT.BP_REPOSITORY_USER_NAME, !bo_unxId.isEmpty());
		bo_loginPassword = bridgeOptions.getValue(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD, false);

		bo_joins = bridgeOptions.getBooleanValue(MBI_BOIDT.BP_IMPORT_JOINS);
		bo_hierarchies = bridgeOptions.getBooleanValue(MBI_BOIDT.BP_IMPORT_HIERARCHIES);
	}

	/**
	 * Checks the temporary directory, reads the SDK client version from the jar manifest, warns
	 * about a 64-bit JVM with an older client or a missing connectivity directory, and prepares
	 * the metadata origin.
	 */
	private void setupEnvironment() throws MIRException {
		tempDir = MIRSetup.getDefault().getTempDirectory();
		if (!tempDir.exists()) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(new Object[] { tempDir.getPath() }));
		}

		String implementationVersion = "";

		// Search for a jar file containing the class com.crystaldecisions.sdk.framework.IEnterpriseSession
		Manifest manifest = ManifestUtil.getManifest(IEnterpriseSession.class, MIRLogger.getLogger());
		if (manifest != null) {
			Attributes attributes = manifest.getMainAttributes();
			if (attributes != null) {
				// A manifest without an implementation version leaves the version empty.
				implementationVersion = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
				if (implementationVersion == null) {
					implementationVersion = "";
				}
			}
		}

		clientVersion = new Version(implementationVersion);

		boolean use64Bit = false;
		String arch = ManagementFactory.getOperatingSystemMXBean().getArch();
		if (arch != null) {
			// Any architecture name containing "64" is treated as a 64-bit JVM.
			use64Bit = (arch.indexOf("64") >= 0);
		}

		if (use64Bit && clientVersion.compareTo(Version.V1430) < 0) {
			MBI_BOIDT.WRN_64BIT_JVM_DETECTED.log(new Object[] {});
		}

		String connectivityDirectory = System.getProperty("businessobjects.connectivity.directory");

		if (connectivityDirectory == null || connectivityDirectory.length() == 0) {
			MBI_BOIDT.WRN_WRONG_CONNECTIONSERVER_CONFIGURATION.log(new Object[] {});
		}

		// An unset or empty property only warns, while one set to a path that does not exist fails
		// the setup.
		if (connectivityDirectory != null && !(new File(connectivityDirectory).exists())) {
			throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(new Object[] { connectivityDirectory }));
		}

		metadataOrigin = generateMetadataOrigin();
	}

	/**
	 * The same metadata origin object is reused; its source is the server for a directory model
	 * and the universe id for a store model.
	 */
	private void setMetadataOrigin(MIRModel model) {
		metadataOrigin.setFormatName("UNX");
		metadataOrigin.setFormatVersion("14.0");

		if (model instanceof MIRDirectoryStructureModel) {
			metadataOrigin.setSource(this.bo_loginServer);
			metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__REPOSITORY);
		} else if (model instanceof MIRStoreModel) {
			metadataOrigin.setSource(this.bo_unxId);
			metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__UNIVERSE);
		}

		model.addMetadataOrigin(metadataOrigin);
	}

	/**
	 * Imports by universe id when one is given, else from the file path; with neither, or when
	 * login fails, no model is built and an import error is thrown.
	 */
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);
		setupEnvironment();

		if (login(bridgeOptions, false)) {
			try {
				if (!bo_unxId.isEmpty()) {
					IInfoObject info = queryUniverseByID(bo_unxId);
					if (info == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(new Object[] { bo_unxId }));
					}

					IDSLUniverse universe = (IDSLUniverse)info;
					MBI_BOIDT.FOUND_UNIVERSE.log(new Object[] { universe.getTitle(), bo_unxId });

					importUniverseFromCMS(universe);
				} else if (!bo_unxFilePath.isEmpty()) {
					importUniverseFromFile(new File(bo_unxFilePath));
				}
			} finally {
				cleanup();
			}
		}
		// This call also runs when login failed after creating an SDK context; after the finally
		// block has run it does nothing.
		cleanup();

		if (model == null) {
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage(new Object[] {}));
		}

		// delete unused data packages (e.g. empty olap schema)
		MIRBridgeLib.deleteEmptyDataPackages(model);

		return model;
	}

	/**
	 * Returns true once logon succeeds, then checks that the root folder and the universe exist,
	 * or that the file exists, throwing when they do not.
	 */
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);
		setupEnvironment();

		boolean isSuccess = false;

		if (login(bridgeOptions, false)) {
			isSuccess = true;

			try {
				// An id of "0" is treated like no id, and only the file path is checked then.
				if (bo_unxId != null && !bo_unxId.isEmpty() && !bo_unxId.equals("0")) {
					// Test access to universe

					IInfoObject info = infoStoreUtil.queryRootUniverseFolder();

					if (info == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage(new Object[] {}));
					}

					info = queryUniverseByID(bo_unxId);
					if (info == null) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(new Object[] { bo_unxId }));
					}

					IDSLUniverse universe = (IDSLUniverse)info;
					MBI_BOIDT.FOUND_UNIVERSE.log(new Object[] { universe.getTitle(), bo_unxId });
				} else if (bo_unxFilePath != null && !bo_unxFilePath.isEmpty()) {
					// Test access to file

					if (!(new File(bo_unxFilePath).exists())) {
						throw new MIRException(MBI_BOIDT.COULD_NOT_FIND_UNIVERSE.getMessage(new Object[] { bo_unxFilePath }));
					}
				}
			} finally {
				cleanup();
			}
		}

		cleanup();

		return isSuccess;
	}

	/**
	 * Builds a directory model of all universe folders and universes in the repository, then
	 * strips the folders left without content.
	 */
	public MIRDirectoryStructureModel browse(String path, BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);
		setupEnvironment();

		if (login(bridgeOptions, true)) {
			try {
				// Find root folder(s) for universes (not the real root folder)
				IInfoObject rootFolderInfo = infoStoreUtil.queryRootUniverseFolder();

				if (rootFolderInfo == null) {
					throw new MIRException(MBI_BOIDT.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER.getMessage(new Object[] {}));
				}

				Integer rootFolderId = rootFolderInfo.getID();

				// Create root directory folder
				directoryStructure = new MIRDirectoryStructureModel();

				// The repository name is the session's cluster name without its first character.
				String businessObjectsRepositoryName = enterpriseSession.getClusterName().substring(1);
				directoryStructure.setName(businessObjectsRepositoryName);
				directoryStructure.setImportDate(MIRDate.getCurrentDate());
				directoryStructure.setType((byte)1);
				setMetadataOrigin(directoryStructure);

				rootUniverseFolder = new MIRFolder();

				rootUniverseFolder.setName("Universes");
				rootUniverseFolder.setNativeType(NATIVE_TYPE_UNIVERSE_FOLDER);

				directoryStructure.addFolderContent(rootUniverseFolder);

				folders.put(rootFolderId, rootUniverseFolder);

				HashSet<Integer> rootIds = new HashSet<Integer>();
				rootIds.add(rootFolderId);

				// Now browse folders of the roots
				browseUniverseFolders(rootIds);

				List<IInfoObject> universes = infoStoreUtil.queryAllDslUniverses();

				// Each universe is placed in its browsed folder, or in the root universe folder
				// when its parent is not among them.
				for (IInfoObject universe : universes) {
					browseUniverse(universe);
				}

				MIRBridgeLib.stripUnusedFolders(directoryStructure);
			} finally {
				cleanup();
			}
		}

		cleanup();

		return directoryStructure;
	}
}
