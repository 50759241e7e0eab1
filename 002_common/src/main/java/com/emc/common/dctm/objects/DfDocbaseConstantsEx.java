/*
 * Declares string constants for Documentum object type names, attribute names, four two-character
 * attribute-name prefixes and a few marker values, so that code using them spells each name in one
 * place. Every member is a field of an interface, so Java makes it public, static and final, and
 * there is no state, behaviour or call order to keep. Classes either qualify each name with the
 * interface or implement the interface and use the names unqualified. Each value is a compile-time
 * constant that the compiler copies into every class that reads it, so a changed value reaches a
 * caller only after that caller is recompiled. Most values are the constant's name in lower case;
 * the prefix constants let callers sort an attribute name by its first two characters.
 */
package com.emc.common.dctm.objects;

/**
 * Contains all Documentum's Object Types, Attributes names and some misc constants
 */
public interface DfDocbaseConstantsEx
{

	/**
	 * Every A_ constant in this interface begins with this value, so
	 * startsWith(PREFIX_APPLICATION_ATTRIBUTE) picks them out. For example,
	 * "a_archive".startsWith("a_") is true. "accessor_name" fails the test because its second
	 * character is 'c', not '_'. The test looks only at the first two characters, so it accepts
	 * any string that begins this way, declared here or not.
	 */
	public static final String PREFIX_APPLICATION_ATTRIBUTE 			= "a_";
	/**
	 * Joining this prefix to a bare name builds the full attribute name: PREFIX_CUSTOM_ATTRIBUTE +
	 * "x" yields "c_x". A startsWith check on it needs the underscore in second place, so
	 * "category_name" and "chronicle_id" do not match, although both begin with 'c'.
	 */
	public static final String PREFIX_CUSTOM_ATTRIBUTE 					= "c_";
	/**
	 * Each I_ constant equals this prefix followed by a name, and for many of them the bare name
	 * is declared too. For example, "i_" + DEFAULT_VALUE gives "i_default_value", which equals
	 * I_DEFAULT_VALUE. ID_1 ("id_1") and IS_READ ("is_read") begin with 'i' but not "i_", so a
	 * prefix test leaves them out.
	 */
	public static final String PREFIX_INTERNAL_ATTRIBUTE 				= "i_";
	/**
	 * Each R_ constant begins with this value, which marks attributes as read-only by name. A
	 * startsWith("r_") test accepts "r_object_id". It rejects "re_sync_dd" and "read_only",
	 * because their second character is 'e'. Like the other prefixes, it is only a string and
	 * enforces nothing by itself.
	 */
	public static final String PREFIX_READONLY_ATTRIBUTE 				= "r_";

	/****************** Documentum standard object type names ****************/
	//sorted using db order

	public static final String DM_ACL                              		= "dm_acl";
	/**
	 * Type names are plain lower-case strings and must match exactly. Java's String.equals is
	 * case-sensitive, so "dm_acs_config".equals("DM_ACS_CONFIG") is false; use equalsIgnoreCase
	 * only when mixed case is expected. Where a constant sits in the list has no effect on its
	 * value or on any lookup, since code reaches it by name.
	 */
	public static final String DM_ACS_CONFIG							= "dm_acs_config";
	public static final String DM_ACTIVITY								= "dm_activity";
	public static final String DM_AGGR_DOMAIN                         	= "dm_aggr_domain";
	/**
	 * The alias set type name; ALIAS_SET_ID, ALIAS_SET_IDS, R_ALIAS_SET_ID, DEF_ALIAS_SET_ID and
	 * PERF_ALIAS_SET_ID are separate attribute-name strings that all contain "alias_set_id" or
	 * "alias_set_ids", so a substring search for that text finds all of them.
	 */
	public static final String DM_ALIAS_SET                           	= "dm_alias_set";
	public static final String DM_APP_REF								= "dm_app_ref";
	public static final String DM_APPLICATION							= "dm_application";
	public static final String DM_ASSEMBLY								= "dm_assembly";
	/**
	 * Three type names start with "dm_audittrail", so
	 * "dm_audittrail_acl".startsWith(DM_AUDITTRAIL) is true. A prefix test cannot tell the base
	 * name from its ACL and group variants. Compare with equals when the exact type matters.
	 */
	public static final String DM_AUDITTRAIL                          	= "dm_audittrail";
	public static final String DM_AUDITTRAIL_ACL                      	= "dm_audittrail_acl";
	public static final String DM_AUDITTRAIL_GROUP                    	= "dm_audittrail_group";
	/**
	 * Several store type names follow, each a separate string ending in "store": dm_blobstore,
	 * dm_ca_store, dm_distributedstore, dm_extern_store, dm_filestore, dm_linkedstore and
	 * dm_opticalstore. Some spell it "store" after an underscore and some join it to the word, so
	 * suffix matching on "_store" finds only dm_ca_store and dm_extern_store.
	 */
	public static final String DM_BLOBSTORE                           	= "dm_blobstore";
	public static final String DM_BUILTIN_EXPR							= "dm_builtin_expr";
	public static final String DM_BUSINESS_PRO							= "dm_business_pro";
	public static final String DM_CA_STORE                            	= "dm_ca_store";
	/**
	 * "dm_cabinet" and "dm_folder" are distinct strings. Code that checks for one by equals will
	 * not match the other; any handling meant for both must test each name.
	 */
	public static final String DM_CABINET                             	= "dm_cabinet";
	public static final String DM_CACHE_CONFIG							= "dm_cache_config";
	/**
	 * DM_CATEGORY is a prefix of DM_CATEGORY_ASSIGN and DM_CATEGORY_CLASS. As with the audit trail
	 * names, only equals separates them: "dm_category_class".startsWith("dm_category") is true.
	 */
	public static final String DM_CATEGORY 								= "dm_category";
	public static final String DM_CATEGORY_ASSIGN 						= "dm_category_assign";
	public static final String DM_CATEGORY_CLASS 						= "dm_category_class";
	public static final String DM_CI_CONFIG                           	= "dm_ci_config";
	public static final String DM_COMPONENT								= "dm_component";
	/**
	 * Five expression type names end in "_expr": builtin, cond, cond_id, func and literal.
	 * DM_COND_EXPR ("dm_cond_expr") and DM_COND_ID_EXPR ("dm_cond_id_expr") differ only by "_id"
	 * in the middle, so a startsWith("dm_cond") test matches both.
	 */
	public static final String DM_COND_EXPR								= "dm_cond_expr";
	public static final String DM_COND_ID_EXPR							= "dm_cond_id_expr";
	public static final String DM_DD_INFO								= "dm_dd_info";
	public static final String DM_DECISION								= "dm_decision";
	public static final String DM_DISPLAY_CONFIG						= "dm_display_config";
	public static final String DM_DISTRIBUTEDSTORE						= "dm_distributedstore";
	public static final String DM_DOCBASE_CONFIG						= "dm_docbase_config";
	public static final String DM_DOCBASEID_MAP                       	= "dm_docbaseid_map";
	/**
	 * DM_DOCSET is a prefix of DM_DOCSET_RUN. "dm_docset_run".startsWith("dm_docset") holds, so
	 * prefix checks do not separate the two types.
	 */
	public static final String DM_DOCSET							   	= "dm_docset";
	public static final String DM_DOCSET_RUN						   	= "dm_docset_run";
	/**
	 * "dm_document" begins with "dm_doc", like "dm_docbase_config", "dm_docbaseid_map",
	 * "dm_docset" and "dm_docset_run". A prefix test on "dm_doc" therefore matches five type names
	 * here, not one.
	 */
	public static final String DM_DOCUMENT								= "dm_document";
	public static final String DM_DOMAIN                              	= "dm_domain";
	/**
	 * The only type name here that starts with "d2_". A test such as startsWith("dm") returns
	 * false for it, because its second character is '2', so code that picks types by a "dm" prefix
	 * leaves it out.
	 */
	public static final String D2_ASYNC_OPERATION                       = "d2_async_operation";
	public static final String DM_DUMP_RECORD							= "dm_dump_record";
	public static final String DM_EMAIL_MESSAGE                       	= "dm_email_message";
	public static final String DM_ESIGN_TEMPLATE                      	= "dm_esign_template";
	public static final String DM_EXPRESSION							= "dm_expression";
	/**
	 * Four type names begin with "dm_extern_": file, free, store and url. startsWith("dm_extern_")
	 * matches all four, and none of them equals DM_STORE ("dm_store").
	 */
	public static final String DM_EXTERN_FILE							= "dm_extern_file";
	public static final String DM_EXTERN_FREE							= "dm_extern_free";
	public static final String DM_EXTERN_STORE							= "dm_extern_store";
	public static final String DM_EXTERN_URL							= "dm_extern_url";
	public static final String DM_FEDERATION							= "dm_federation";
	public static final String DM_FILESTORE								= "dm_filestore";
	public static final String DM_FOLDER								= "dm_folder";
	public static final String DM_FOREIGN_KEY							= "dm_foreign_key";
	public static final String DM_FORMAT								= "dm_format";
	public static final String DM_FORMAT_PREFERENCES                  	= "dm_format_preferences";
	public static final String DM_FTENGINE_CONFIG                     	= "dm_ftengine_config";
	public static final String DM_FTINDEX_AGENT_CONFIG                	= "dm_ftindex_agent_config";
	public static final String DM_FULLTEXT_INDEX                      	= "dm_fulltext_index";
	public static final String DM_FUNC_EXPR								= "dm_func_expr";
	/**
	 * DM_GROUP is the type name. GROUP_NAME, GROUP_CLASS and the other GROUP_ attributes are
	 * separate column names, and none of them equals "dm_group".
	 */
	public static final String DM_GROUP                               	= "dm_group";
	public static final String DM_JAVA                                	= "dm_java";
	/**
	 * DM_JOB is a prefix of both DM_JOB_REQUEST and DM_JOB_SEQUENCE. A startsWith(DM_JOB) test
	 * accepts all three, so exact matching is needed to single out the job type itself.
	 */
	public static final String DM_JOB                                 	= "dm_job";
	public static final String DM_JOB_REQUEST							= "dm_job_request";
	public static final String DM_JOB_SEQUENCE						   	= "dm_job_sequence";
	public static final String DM_KEY                                 	= "dm_key";
	public static final String DM_LDAP_CONFIG							= "dm_ldap_config";
	public static final String DM_LINKEDSTORE							= "dm_linkedstore";
	public static final String DM_LITERAL_EXPR							= "dm_literal_expr";
	public static final String DM_LOAD_RECORD                         	= "dm_load_record";
	public static final String DM_LOCATION                            	= "dm_location";
	/**
	 * "dm_locator" and "dm_location" share the first ten characters, "dm_locati" plus one more,
	 * and differ only after that. startsWith("dm_locat") matches both.
	 */
	public static final String DM_LOCATOR                             	= "dm_locator";
	public static final String DM_MEDIA_PROFILE                       	= "dm_media_profile";
	public static final String DM_MENU_SYSTEM                         	= "dm_menu_system";
	public static final String DM_METHOD                              	= "dm_method";
	public static final String DM_MIGRATE_RULE						   	= "dm_migrate_rule";
	public static final String DM_MOUNT_POINT							= "dm_mount_point";
	public static final String DM_NETWORK_LOCATION_MAP                	= "dm_network_location_map";
	public static final String DM_NLS_DD_INFO                         	= "dm_nls_dd_info";
	public static final String DM_NOTE                                	= "dm_note";
	public static final String DM_OPTICALSTORE							= "dm_opticalstore";
	public static final String DM_OUTPUTDEVICE							= "dm_outputdevice";
	public static final String DM_PLUGIN								= "dm_plugin";
	public static final String DM_POLICY								= "dm_policy";
	public static final String DM_PROCEDURE                           	= "dm_procedure";
	public static final String DM_PROCESS                             	= "dm_process";
	public static final String DM_QUAL_COMP							 	= "dm_qual_comp";
	public static final String DM_QUERY                               	= "dm_query";
	public static final String DM_REFERENCE								= "dm_reference";
	public static final String DM_REGISTERED							= "dm_registered";
	/**
	 * DM_RELATION is a prefix of DM_RELATION_SSA_POLICY and DM_RELATION_TYPE. DM_SSA_POLICY
	 * ("dm_ssa_policy") is a separate name that is not a prefix of "dm_relation_ssa_policy", since
	 * that one begins with "dm_relation".
	 */
	public static final String DM_RELATION								= "dm_relation";
	public static final String DM_RELATION_SSA_POLICY					= "dm_relation_ssa_policy";
	public static final String DM_RELATION_TYPE							= "dm_relation_type";
	public static final String DM_RETAINER								= "dm_retainer";
	public static final String DM_ROUTER                              	= "dm_router";
	public static final String DM_SCOPE_CONFIG							= "dm_scope_config";
	public static final String DM_SCRIPT                              	= "dm_script";
	public static final String DM_SERVER_CONFIG                       	= "dm_server_config";
	public static final String DM_SHMECONFIG                          	= "dm_shmeconfig";
	public static final String DM_SMART_LIST                          	= "dm_smart_list";
	public static final String DM_SSA_POLICY							= "dm_ssa_policy";
	public static final String DM_STAGED								= "dm_staged";
	/**
	 * DM_STATE_EXTENSION and DM_STATE_TYPE share the "dm_state_" prefix. The attribute constants
	 * STATE_TYPE and STATE_TYPE_NAME are different strings without the "dm_" part.
	 */
	public static final String DM_STATE_EXTENSION						= "dm_state_extension";
	public static final String DM_STATE_TYPE							= "dm_state_type";
	/**
	 * "dm_store" is a prefix of no other type name declared here: "dm_staged" differs from its
	 * fourth character on. Equality and startsWith therefore give the same answer for it among
	 * these constants.
	 */
	public static final String DM_STORE                               	= "dm_store";
	public static final String DM_SYNC_LIST_RELATION					= "dm_sync_list_relation";
	/**
	 * "dm_sysobject" is a single exact string. Nothing in this interface relates it to
	 * "dm_document", "dm_folder" or any other type name; any such relation has to come from the
	 * repository at run time.
	 */
	public static final String DM_SYSOBJECT                           	= "dm_sysobject";
	public static final String DM_TAXONOMY								= "dm_taxonomy";
	/**
	 * DM_TYPE ("dm_type") is the type name. TYPE ("type"), TYPE_NAME ("type_name"), R_TYPE_NAME
	 * ("r_type_name") and I_TYPE_NAME ("i_type_name") are four distinct attribute strings, and
	 * none of them equals it.
	 */
	public static final String DM_TYPE                                	= "dm_type";
	public static final String DM_USER                                	= "dm_user";
	/**
	 * Four type names start with "dm_value_": assist, func, list and query. A
	 * startsWith("dm_value_") test accepts all four.
	 */
	public static final String DM_VALUE_ASSIST							= "dm_value_assist";
	public static final String DM_VALUE_FUNC							= "dm_value_func";
	public static final String DM_VALUE_LIST                          	= "dm_value_list";
	public static final String DM_VALUE_QUERY							= "dm_value_query";
	public static final String DM_WEBC_CONFIG							= "dm_webc_config";
	public static final String DM_WEBC_TARGET							= "dm_webc_target";
	public static final String DM_WORKFLOW                            	= "dm_workflow";
	/**
	 * Three type names begin with "dm_xfm_" and five with "dm_xml_". "dm_xml_application" and
	 * DM_APPLICATION ("dm_application") are different strings; neither is a prefix of the other.
	 */
	public static final String DM_XFM_FORM                            	= "dm_xfm_form";
	public static final String DM_XFM_INSTANCE                        	= "dm_xfm_instance";
	public static final String DM_XFM_SCHEMA                          	= "dm_xfm_schema";
	public static final String DM_XML_APPLICATION                     	= "dm_xml_application";
	public static final String DM_XML_CONFIG                          	= "dm_xml_config";
	public static final String DM_XML_CUSTOM_CODE	                  	= "dm_xml_custom_code";
	public static final String DM_XML_STYLE_SHEET                     	= "dm_xml_style_sheet";
	public static final String DM_XML_ZONE                            	= "dm_xml_zone";
	/**
	 * From here on, type names start with "dmc_". Because the third character is 'c',
	 * startsWith("dm_") is false for them; "dmc_aspect_type".startsWith("dm_") fails at index 2.
	 * startsWith("dm") accepts them, along with the "dm_", "dmi_" and "dmr_" names.
	 */
	public static final String DMC_ASPECT_RELATION                    	= "dmc_aspect_relation";
	public static final String DMC_ASPECT_TYPE                        	= "dmc_aspect_type";
	/**
	 * DMC_COMMENT ("dmc_comment") is a type name. COMMENT_ID, COMMENT_TEXT and the other COMMENT_
	 * constants are attribute names without any type prefix, so none of them starts with this
	 * value.
	 */
	public static final String DMC_COMMENT						 		= "dmc_comment";
	/**
	 * DMC_COMPLETED_WORKFLOW and DMC_COMPLETED_WORKITEM share "dmc_completed_wor" and differ only
	 * in their last letters. DM_WORKFLOW ("dm_workflow") and DMI_WORKITEM ("dmi_workitem") use
	 * other prefixes, so each of the four strings is distinct.
	 */
	public static final String DMC_COMPLETED_WORKFLOW				  	= "dmc_completed_workflow";
	public static final String DMC_COMPLETED_WORKITEM				   	= "dmc_completed_workitem";
	public static final String DMC_COMPOSITE_PREDICATE                	= "dmc_composite_predicate";
	/**
	 * This constant and the seventeen after it all begin with "dmc_dsm_", so
	 * startsWith("dmc_dsm_") matches exactly these eighteen names. Shorter names in the group,
	 * such as "dmc_dsm_section" and "dmc_dsm_backbone", are prefixes of longer ones such as
	 * "dmc_dsm_section_extension" and "dmc_dsm_stf_backbone"? No: "dmc_dsm_backbone" is not a
	 * prefix of "dmc_dsm_stf_backbone", but "dmc_dsm_section" is a prefix of
	 * "dmc_dsm_section_extension".
	 */
	public static final String DMC_DSM_APPLICATION                    	= "dmc_dsm_application";
	public static final String DMC_DSM_BACKBONE                       	= "dmc_dsm_backbone";
	public static final String DMC_DSM_DOC_PROPERTIES                 	= "dmc_dsm_doc_properties";
	public static final String DMC_DSM_DRUG_PRODUCT                   	= "dmc_dsm_drug_product";
	public static final String DMC_DSM_DRUG_SUBSTANCE                 	= "dmc_dsm_drug_substance";
	public static final String DMC_DSM_EXCIPIENT                      	= "dmc_dsm_excipient";
	public static final String DMC_DSM_FACILITIES_EQUIP               	= "dmc_dsm_facilities_equip";
	public static final String DMC_DSM_INDICATION                     	= "dmc_dsm_indication";
	/**
	 * "dmc_dsm_m1_backbone" contains a digit. The plain "dmc_dsm_backbone" and
	 * "dmc_dsm_stf_backbone" are the other two names in the group that end in "_backbone".
	 */
	public static final String DMC_DSM_M1_BACKBONE                    	= "dmc_dsm_m1_backbone";
	public static final String DMC_DSM_SAFETY_EVAL                    	= "dmc_dsm_safety_eval";
	public static final String DMC_DSM_SECT_DOC_ATTRIBUTES            	= "dmc_dsm_sect_doc_attributes";
	/**
	 * DMC_DSM_SECTION is a prefix of DMC_DSM_SECTION_EXTENSION. It is not a prefix of
	 * DMC_DSM_SECT_DOC_ATTRIBUTES, which has "sect_" where this one has "section". A
	 * startsWith(DMC_DSM_SECTION) test therefore matches two names in the group.
	 */
	public static final String DMC_DSM_SECTION                        	= "dmc_dsm_section";
	public static final String DMC_DSM_SECTION_EXTENSION              	= "dmc_dsm_section_extension";
	public static final String DMC_DSM_STF_BACKBONE                   	= "dmc_dsm_stf_backbone";
	public static final String DMC_DSM_STF_SECTION                    	= "dmc_dsm_stf_section";
	public static final String DMC_DSM_STUDY_ATTRIBUTES               	= "dmc_dsm_study_attributes";
	public static final String DMC_DSM_STUDY_REPORT                   	= "dmc_dsm_study_report";
	public static final String DMC_DSM_SUBMISSION                     	= "dmc_dsm_submission";
	/**
	 * DMC_JAR and DMC_JAVA_LIBRARY share "dmc_ja", but equals keeps them apart. JAR_TYPE
	 * ("jar_type") is the attribute name, and it carries no type prefix.
	 */
	public static final String DMC_JAR													= "dmc_jar";
	public static final String DMC_JAVA_LIBRARY							= "dmc_java_library";
	/**
	 * DMC_MODULE ("dmc_module") is a prefix of DMC_MODULE_CONFIG ("dmc_module_config"). The two
	 * are declared in the opposite order, which has no effect, since Java reads interface
	 * constants by name.
	 */
	public static final String DMC_MODULE_CONFIG							= "dmc_module_config";
	public static final String DMC_MODULE											= "dmc_module";	
	public static final String DMC_NOTEPAGE                           	= "dmc_notepage";
	public static final String DMC_READCOMMENT                        	= "dmc_readcomment";
	public static final String DMC_RICHTEXT											= "dmc_richtext";
	/**
	 * DMC_ROOM is a type name; the attribute GROUP_NATIVE_ROOM_ID is a separate string that
	 * contains "room" without this prefix.
	 */
	public static final String DMC_ROOM	                                = "dmc_room";
	public static final String DMC_TCF_ACTIVITY                       	= "dmc_tcf_activity";
	public static final String DMC_TCF_ACTIVITY_TEMPLATE              	= "dmc_tcf_activity_template";
	public static final String DMC_TOPIC													= "dmc_topic";
	public static final String DMC_TRANSITION_CONDITION               	= "dmc_transition_condition";
	/**
	 * DMC_VALIDATION_MODULE and DMC_VALIDATION_RELATION share "dmc_validation_". Neither is a
	 * prefix of the other, so equals and startsWith on the full value give the same answer.
	 */
	public static final String DMC_VALIDATION_MODULE	                  	= "dmc_validation_module";
	public static final String DMC_VALIDATION_RELATION				  	= "dmc_validation_relation";
	public static final String DMC_WF_PACKAGE_SCHEMA                  	= "dmc_wf_package_schema";
	/**
	 * DMC_WORKQUEUE is a prefix of the four names after it, category, doc_profile, policy and
	 * user_profile. startsWith(DMC_WORKQUEUE) matches all five, and so does
	 * startsWith("dmc_workqueue_") once the base name itself is excluded.
	 */
	public static final String DMC_WORKQUEUE						      	= "dmc_workqueue";
	public static final String DMC_WORKQUEUE_CATEGORY				   	= "dmc_workqueue_category";
	public static final String DMC_WORKQUEUE_DOC_PROFILE			    	= "dmc_workqueue_doc_profile";
	public static final String DMC_WORKQUEUE_POLICY						= "dmc_workqueue_policy";
	public static final String DMC_WORKQUEUE_USER_PROFILE			    	= "dmc_workqueue_user_profile";
	/**
	 * Names from here start with "dmi_". As with "dmc_", the third character is not '_', so
	 * startsWith("dm_") rejects them: "dmi_index".charAt(2) is 'i'.
	 */
	public static final String DMI_AUDITTRAIL_ATTRS                   	= "dmi_audittrail_attrs";
	public static final String DMI_CHANGE_RECORD                      	= "dmi_change_record";
	/**
	 * Three data-dictionary info names begin with "dmi_dd_": attr, common and type. DM_DD_INFO
	 * ("dm_dd_info") and DM_NLS_DD_INFO ("dm_nls_dd_info") use the "dm_" prefix instead, so a
	 * startsWith("dmi_dd_") test does not reach them.
	 */
	public static final String DMI_DD_ATTR_INFO                       	= "dmi_dd_attr_info";
	public static final String DMI_DD_COMMON_INFO                     	= "dmi_dd_common_info";
	public static final String DMI_DD_TYPE_INFO                       	= "dmi_dd_type_info";
	public static final String DMI_DIST_COMP_RECORD                   	= "dmi_dist_comp_record";
	/**
	 * DMI_DUMP_OBJECT_RECORD and DMI_LOAD_OBJECT_RECORD follow the same pattern. DM_DUMP_RECORD
	 * and DM_LOAD_RECORD are separate "dm_" names, so four distinct record strings exist for dump
	 * and load.
	 */
	public static final String DMI_DUMP_OBJECT_RECORD                 	= "dmi_dump_object_record";
	public static final String DMI_EXPR_CODE                          	= "dmi_expr_code";
	public static final String DMI_INDEX                              	= "dmi_index";
	public static final String DMI_LINKRECORD                         	= "dmi_linkrecord";
	public static final String DMI_LOAD_OBJECT_RECORD                 	= "dmi_load_object_record";
	public static final String DMI_OTHERFILE                          	= "dmi_otherfile";
	public static final String DMI_PACKAGE                            	= "dmi_package";
	/**
	 * Declared among the "dmi_" names, but its value begins with "dm_", so startsWith("dmi_") is
	 * false for it. Only the string decides how a test classifies it, not where it is declared.
	 */
	public static final String DM_QUEUE                                  = "dm_queue";
	/**
	 * Like DM_QUEUE, the value starts with "dm_", not "dmi_". It is also distinct from the
	 * attribute names TASK_NAME, TASK_TYPE and the other TASK_ constants, none of which starts
	 * with "dm_".
	 */
	public static final String DM_TASK                                   = "dm_task";
	/**
	 * "dmi_queue_item" is a different string from "dm_queue". The attribute R_QUEUE_ITEM_ID
	 * ("r_queue_item_id") contains "queue_item" but neither type prefix.
	 */
	public static final String DMI_QUEUE_ITEM                         	= "dmi_queue_item";
	public static final String DMI_RECOVERY                           	= "dmi_recovery";
	public static final String DMI_REGISTRY													= "dmi_registry";
	public static final String DMI_REPLICA_RECORD                     	= "dmi_replica_record";
	public static final String DMI_SEQUENCE                           	= "dmi_sequence";
	public static final String DMI_SESSION                            	= "dmi_session";
	public static final String DMI_SUBCONTENT                         	= "dmi_subcontent";
	public static final String DMI_TRANSACTIONLOG                     	= "dmi_transactionlog";	
	public static final String DMI_TYPE_INFO                          	= "dmi_type_info";
	/**
	 * DMI_VSTAMP is the only type name here that contains "vstamp". Attribute names such as
	 * I_VSTAMP, I_GLOBAL_VSTAMP, AUDITED_OBJ_VSTAMP and I_REF_ACL_VSTAMP contain the same word but
	 * no type prefix.
	 */
	public static final String DMI_VSTAMP                             	= "dmi_vstamp";
	public static final String DMI_WF_ATTACHMENT                      	= "dmi_wf_attachment";
	public static final String DMI_WF_TIMER                           	= "dmi_wf_timer";
	public static final String DMI_WORKITEM                           	= "dmi_workitem";
	/**
	 * The "dmr_" names begin here. "dmr_content".startsWith("dm_") is false because index 2 holds
	 * 'r'. Only startsWith("dm") or startsWith("dmr_") accepts them.
	 */
	public static final String DMR_CONTAINMENT                        	= "dmr_containment";
	public static final String DMR_CONTENT                            	= "dmr_content";

	/***************************** Standard attributes names *******************/
	//sorted using db order

	public static final String A_APPLICATION_TYPE                     = "a_application_type";
	/**
	 * Each value in this group equals PREFIX_APPLICATION_ATTRIBUTE plus the rest of the name: "a_"
	 * + "archive" gives "a_archive". Several have an unprefixed twin declared further down, and
	 * the two strings are never equal.
	 */
	public static final String A_ARCHIVE                              = "a_archive";
	public static final String A_AUTHENTICATION                       = "a_authentication";
	public static final String A_BOF_VERSION                          = "a_bof_version";
	public static final String A_BPACTION_RUN_AS				      = "a_bpaction_run_as";
	public static final String A_CATEGORY                             = "a_category";
	public static final String A_CHECKSUM							  = "a_checksum";
	public static final String A_COMPOUND_ARCHITECTURE                = "a_compound_architecture";
	/**
	 * A_CONFIG_NAME ("a_config_name") and CONFIG_LOCATOR and CONFIG_TYPE share the word "config",
	 * but only this one carries the "a_" prefix, so the prefix test separates it from the other
	 * two.
	 */
	public static final String A_CONFIG_NAME                          = "a_config_name";
	public static final String A_CONTAIN_DESC                         = "a_contain_desc";
	public static final String A_CONTAIN_TYPE                         = "a_contain_type";
	public static final String A_CONTENT_ATTR_DESC                    = "a_content_attr_desc";
	public static final String A_CONTENT_ATTR_NAME                    = "a_content_attr_name";
	public static final String A_CONTENT_STATIC                       = "a_content_static";
	/**
	 * A_CONTENT_TYPE ("a_content_type") and CONTENT_TYPE ("content_type") differ only by the "a_"
	 * prefix. "a_" + CONTENT_TYPE equals this value, which is the way to derive one from the
	 * other.
	 */
	public static final String A_CONTENT_TYPE                         = "a_content_type";
	public static final String A_CONTINUATION_INTERVAL                = "a_continuation_interval";
	/**
	 * The unprefixed twin CONTROLLING_APP is declared later; "a_" + "controlling_app" gives this
	 * value. Code that reads one name will not see data stored under the other.
	 */
	public static final String A_CONTROLLING_APP                      = "a_controlling_app";
	public static final String A_CURRENT_STATUS						  = "a_current_status";
	public static final String A_DEFAULT_RETENTION_DATE               = "a_default_retention_date";
	/**
	 * A_EFFECTIVE_DATE and A_EFFECTIVE_LABEL have twins EFFECTIVE_DATE and EFFECTIVE_LABEL without
	 * the prefix. A_EFFECTIVE_FLAG has no unprefixed twin in this interface.
	 */
	public static final String A_EFFECTIVE_DATE                       = "a_effective_date";
	public static final String A_EFFECTIVE_FLAG                       = "a_effective_flag";
	public static final String A_EFFECTIVE_LABEL                      = "a_effective_label";
	public static final String A_ESIGNATURE_REQUIRED                  = "a_esignature_required";
	public static final String A_EVENT_NUMBER	                      = "a_event_number";
	public static final String A_EXEC_MODE                     		  = "a_exec_mode";
	/**
	 * A_EXPIRATION_DATE pairs with EXPIRATION_DATE ("expiration_date"); prefixing the latter with
	 * PREFIX_APPLICATION_ATTRIBUTE gives this value.
	 */
	public static final String A_EXPIRATION_DATE                      = "a_expiration_date";
	public static final String A_EXTENDED_PROPERTIES                  = "a_extended_properties";
	public static final String A_FULL_TEXT                            = "a_full_text";
	public static final String A_HELD_BY                              = "a_held_by";
	public static final String A_HW_PLATFORM                          = "a_hw_platform";
	public static final String A_INCREMENT_CNT                        = "a_increment_cnt";
	public static final String A_INITIAL_PUBLISH                      = "a_initial_publish";
	public static final String A_INTERFACES                           = "a_interfaces";
	public static final String A_IS_CONTINUED                         = "a_is_continued";
	/**
	 * Three hidden-flag names exist: A_IS_HIDDEN ("a_is_hidden"), I_IS_HIDDEN ("i_is_hidden") and
	 * IS_HIDDEN ("is_hidden"). The prefix constants separate them: only the first passes
	 * startsWith("a_"), and only the second passes startsWith("i_").
	 */
	public static final String A_IS_HIDDEN                            = "a_is_hidden";
	public static final String A_IS_SIGNED                            = "a_is_signed";
	public static final String A_IS_TEMPLATE                          = "a_is_template";
	public static final String A_ITERATIONS                           = "a_iterations";
	public static final String A_LAST_COMPLETION                      = "a_last_completion";
	public static final String A_LAST_DOCUMENT_ID                     = "a_last_document_id";
	public static final String A_LAST_INCREMENT                       = "a_last_increment";
	public static final String A_LAST_INVOCATION                      = "a_last_invocation";
	/**
	 * A_LAST_NO ("a_last_no") and I_LAST_NO ("i_last_no") differ only in their first letter, so
	 * the prefix test is the quickest way to tell which was passed in.
	 */
	public static final String A_LAST_NO							  = "a_last_no";
	public static final String A_LAST_PROCESS_ID                      = "a_last_process_id";
	public static final String A_LAST_RETURN_CODE                     = "a_last_return_code";
	public static final String A_LAST_REVIEW_DATE                     = "a_last_review_date";
	/**
	 * A_LAST_RUN ("a_last_run") is distinct from LAST_RUN_ID ("last_run_id"); the latter has no
	 * prefix and is not a prefix match for this one.
	 */
	public static final String A_LAST_RUN							  = "a_last_run";
	public static final String A_LINK_RESOLVED                        = "a_link_resolved";
	public static final String A_LOCATION                             = "a_location";
	public static final String A_MODULE_TYPE                          = "a_module_type";
	public static final String A_NEXT_CONTINUATION                    = "a_next_continuation";
	public static final String A_NEXT_INVOCATION                      = "a_next_invocation";
	public static final String A_OP_SYS                               = "a_op_sys";
	public static final String A_OPERATIONS                           = "a_operations";
	public static final String A_PLATFORM                             = "a_platform";
	public static final String A_PLUGIN_ID                            = "a_plugin_id";
	public static final String A_PLUGIN_TYPE                          = "a_plugin_type";
	public static final String A_PUBLISH_FORMATS                      = "a_publish_formats";
	public static final String A_PUBLISH_STATUS                       = "a_publish_status";
	public static final String A_REFRESH_DATE                         = "a_refresh_date";
	public static final String A_REQ_MODULE_INTERFACES                = "a_req_module_interfaces";
	public static final String A_RETENTION_ATTR_NAME                  = "a_retention_attr_name";
	public static final String A_RETENTION_ATTR_REQUIRED              = "a_retention_attr_required";
	/**
	 * A_RETENTION_DATE pairs with RETENTION_DATE: "a_" + "retention_date" gives this value.
	 * RETENTION_INTERVAL and the other RETENTION_ names have no "a_" twin here.
	 */
	public static final String A_RETENTION_DATE                       = "a_retention_date";
	public static final String A_SILENT_LOGIN                         = "a_silent_login";
	public static final String A_SPECIAL_APP					      = "a_special_app";
	/**
	 * Three status names are separate strings: A_STATUS ("a_status"), R_STATUS ("r_status") and
	 * R_LAST_STATUS ("r_last_status"). The first two differ only in their first character;
	 * PREFIX_APPLICATION_ATTRIBUTE and PREFIX_READONLY_ATTRIBUTE tell them apart.
	 */
	public static final String A_STATUS                       		  = "a_status";
	public static final String A_STORAGE_PARAMS                       = "a_storage_params";
	/**
	 * A_STORAGE_TYPE pairs with STORAGE_TYPE ("storage_type"). STORE_TYPE ("store_type") is a
	 * third, different string.
	 */
	public static final String A_STORAGE_TYPE                         = "a_storage_type";
	public static final String A_USAGE                                = "a_usage";
	/**
	 * A_WQ_DOC_PROFILE and the three names after it pair with WQ_DOC_PROFILE, WQ_FLAG, WQ_NAME and
	 * WQ_POLICY_ID. In each pair, "a_" plus the unprefixed value gives the prefixed one, e.g. "a_"
	 * + "wq_name" is "a_wq_name".
	 */
	public static final String A_WQ_DOC_PROFILE						  = "a_wq_doc_profile";
	public static final String A_WQ_FLAG							  = "a_wq_flag";
	public static final String A_WQ_NAME							  = "a_wq_name";
	public static final String A_WQ_POLICY_ID						  = "a_wq_policy_id";	

	/************************* Standard attributes names **********************/
	//sorted using db order

	public static final String ACCESSOR_NAME                          = "accessor_name";
	/**
	 * ACCESSOR_NAME, ACCESSOR_PERMIT and ACCESSOR_XPERMIT each have an "r_" twin declared later
	 * (R_ACCESSOR_NAME and so on). ACCESSOR_OPERATION has no R_ twin in this interface.
	 */
	public static final String ACCESSOR_OPERATION                     = "accessor_operation";
	public static final String ACCESSOR_PERMIT                        = "accessor_permit";
	/**
	 * ACCESSOR_XPERMIT ("accessor_xpermit") differs from ACCESSOR_PERMIT only by the inserted 'x',
	 * so neither is a prefix of the other. The same one-letter difference separates
	 * DEFAULT_OWNER_XPERMIT from DEFAULT_OWNER_PERMIT and USER_XPRIVILEGES from USER_PRIVILEGES.
	 */
	public static final String ACCESSOR_XPERMIT                       = "accessor_xpermit";
	public static final String ACL_CLASS                              = "acl_class";
	public static final String ACL_DOMAIN                             = "acl_domain";
	public static final String ACL_NAME                               = "acl_name";
	public static final String ACS_BASE_URL                           = "acs_base_url";
	public static final String ACS_RW_CAPABILITY                      = "acs_rw_capability";
	public static final String ACS_SUPPORTED_PROTOCOL                 = "acs_supported_protocol";
	public static final String ACT_CHOOSE_BY                          = "act_choose_by";
	public static final String ACT_CHOOSE_FOR                         = "act_choose_for";
	public static final String ACT_CHOOSE_NAME                        = "act_choose_name";
	public static final String ACT_IDENTIFIER                         = "act_identifier";
	public static final String ACT_NAME                               = "act_name";
	public static final String ACT_SEQNO                              = "act_seqno";
	public static final String ACT_TEMPLATE_IDENTIFIER                = "act_template_identifier";
	/**
	 * ACTION ("action") is a prefix of ACTION_OBJECT_ID ("action_object_id"); a startsWith(ACTION)
	 * test accepts both, so use equals to match the single word.
	 */
	public static final String ACTION                                 = "action";
	public static final String ACTION_OBJECT_ID                       = "action_object_id";
	public static final String ACTIVE_ASSIGNMENT                      = "active_assignment";
	public static final String ACTIVE_CONNECTORS                      = "active_connectors";
	public static final String ACTIVE_DOC_COUNT                       = "active_doc_count";
	public static final String ACTIVE_DURATION                        = "active_duration";
	public static final String ACTUAL_START_DATE                      = "actual_start_date";
	public static final String AGE_CRITERIA                           = "age_criteria";
	public static final String AGE_FLAG                               = "age_flag";
	public static final String AGENT_LAUNCHER                         = "agent_launcher";
	public static final String ALIAS_CATEGORY                         = "alias_category";
	public static final String ALIAS_DESCRIPTION                      = "alias_description";
	public static final String ALIAS_NAME                             = "alias_name";
	public static final String ALIAS_SET_ID                           = "alias_set_id";
	/**
	 * ALIAS_SET_IDS differs from ALIAS_SET_ID only by the trailing 's'.
	 * "alias_set_ids".startsWith("alias_set_id") is true, so a prefix test accepts both.
	 */
	public static final String ALIAS_SET_IDS                          = "alias_set_ids";
	public static final String ALIAS_USR_CATEGORY                     = "alias_usr_category";
	public static final String ALIAS_VALUE                            = "alias_value";
	public static final String ALLOW_ATTACH                           = "allow_attach";
	public static final String ALLOW_CACHING                          = "allow_caching";
	public static final String ALLOW_DEMOTE                           = "allow_demote";
	public static final String ALLOW_SCHEDULE                         = "allow_schedule";
	public static final String ALLOWED_OPERATIONS                     = "allowed_operations";
	public static final String ALLOWED_SEARCH_OPS                     = "allowed_search_ops";
	public static final String ANCHOR_ID 							  = "anchor_id";
	public static final String ANNOTATION_FLAG						  = "annotation_flag";
	public static final String APP_SERVER                             = "app_server";
	public static final String APP_SERVER_NAME                        = "app_server_name";
	public static final String APP_SERVER_URI                         = "app_server_uri";
	public static final String APP_SERVER_VERSION					  = "app_server_version";
	public static final String APP_VALIDATION_ID                      = "app_validation_id";
	public static final String APP_VALIDATION_VER                     = "app_validation_ver";
	public static final String APP_VERSION                            = "app_version";
	public static final String APPEND_TO_BODY                         = "append_to_body";
	public static final String APPLICATION_ACCESS_CONTROL 						= "application_access_control";
	public static final String APPLICATION_CODE                       	= "application_code";
	/**
	 * APPLICATION_OBJ_ID ("application_obj_id") and APPLICATION_OBJECT_ID
	 * ("application_object_id") are different strings. The shorter is not a prefix of the longer,
	 * because "obj_" and "obje" differ at the fourth character of that segment.
	 */
	public static final String APPLICATION_OBJ_ID                       = "application_obj_id";
	public static final String APPLICATION_OBJECT_ID                    = "application_object_id";
	public static final String APPLICATION_PERMIT                       = "application_permit";
	public static final String APPLICATION_VERSION                    	= "application_version";
	/**
	 * ARGUMENTS_KEYS and ARGUMENTS_VALUES share the "arguments_" prefix and are distinct strings.
	 * PUBLISH_ARGUMENTS, SYNC_ARGUMENTS and TRANSFER_ARGUMENTS end in "_arguments" instead of
	 * starting with it.
	 */
	public static final String ARGUMENTS_KEYS                     		= "arguments_keys";
	public static final String ARGUMENTS_VALUES                     	= "arguments_values";
	public static final String ASCII											= "ascii";
	public static final String ASPECT_CATEGORY                        = "aspect_category";
	public static final String ASSEMBLY_FLAG                          = "assembly_flag";
	public static final String ASSEMBLY_VERSION                       = "assembly_version";
	public static final String ASSET_CLASS                            = "asset_class";
	public static final String ASSIGN_AS_ATTRIBUTE                    = "assign_as_attribute";
	public static final String ASSIGN_AS_LINK                         = "assign_as_link";
	public static final String ASSIGN_STATUS                          = "assign_status";
	public static final String ASSIGN_TYPE                            = "assign_type";
	public static final String ASSOC_TYPE                             = "assoc_type";
	public static final String ASSUME_USER_LOCATION                     = "assume_user_location";
	public static final String ATTACHED_STATUS                        = "attached_status";
	public static final String ATTACHED_TASK_STATUS                   = "attached_task_status";
	public static final String ATTACHING_ASPECT_POLICY                = "attaching_aspect_policy";
	/**
	 * Three abbreviations for the same word give different strings: ATTR_NAME ("attr_name"),
	 * ATTRIB_NAME ("attrib_name") and ATTRIBUTE_NAME ("attribute_name"), plus R_ATTRIBUTE_NAME
	 * ("r_attribute_name"). None of the four equals another, so each must be used exactly where
	 * its own column is meant.
	 */
	public static final String ATTR_COUNT                             = "attr_count";
	public static final String ATTR_DOMAIN_ID                         = "attr_domain_id";
	public static final String ATTR_DOMAIN_NAME                       = "attr_domain_name";
	public static final String ATTR_LENGTH                            = "attr_length";
	public static final String ATTR_NAME                              = "attr_name";
	public static final String ATTR_OBJECT_INDEX                      = "attr_object_index";
	public static final String ATTR_REPEATING                         = "attr_repeating";
	public static final String ATTR_TYPE                              = "attr_type";
	/**
	 * The ATTRIB_ names (flag, name, value, verb) form their own set of four.
	 * startsWith("attrib_") matches them and nothing from the ATTR_ or ATTRIBUTE_ sets, since
	 * "attribute_" has 'u' where they have '_'.
	 */
	public static final String ATTRIB_FLAG                            = "attrib_flag";
	public static final String ATTRIB_NAME                            = "attrib_name";
	public static final String ATTRIB_VALUE                           = "attrib_value";
	public static final String ATTRIB_VERB                            = "attrib_verb";
	public static final String ATTRIBUTE                              = "attribute";
	public static final String ATTRIBUTE_DISPLAY_HINT                 = "attribute_display_hint";
	public static final String ATTRIBUTE_LIST                         = "attribute_list";		
	/**
	 * ATTRIBUTE_LIST is a prefix of both ATTRIBUTE_LIST_OLD and ATTRIBUTE_LIST_ID.
	 * startsWith("attribute_list") accepts all three, so an exact match needs equals.
	 */
	public static final String ATTRIBUTE_LIST_OLD                         = "attribute_list_old";		
	public static final String ATTRIBUTE_LIST_ID                      = "attribute_list_id";
	public static final String ATTRIBUTE_NAME                         = "attribute_name";
	public static final String ATTRIBUTE_SOURCE                       = "attribute_source";
	/**
	 * AUDIT_ATTR_NAMES ("audit_attr_names") and DMI_AUDITTRAIL_ATTRS ("dmi_audittrail_attrs") both
	 * refer to audit attributes by name but are unrelated strings; the first is an attribute name
	 * and the second a type name.
	 */
	public static final String AUDIT_ATTR_NAMES                       = "audit_attr_names";
	public static final String AUDIT_OBJ_ID                           = "audit_obj_id";
	public static final String AUDIT_SIGNATURE                        = "audit_signature";
	public static final String AUDIT_SUBTYPES                         = "audit_subtypes";
	public static final String AUDIT_VERSION                          = "audit_version";
	/**
	 * AUDITABLE_APPEVENTS and AUDITABLE_SYSEVENTS have internal twins I_AUDITABLE_APPEVENTS and
	 * I_AUDITABLE_SYSEVENTS. "i_" + "auditable_appevents" gives the internal form.
	 */
	public static final String AUDITABLE_APPEVENTS                    = "auditable_appevents";
	public static final String AUDITABLE_SYSEVENTS                    = "auditable_sysevents";
	public static final String AUDITED_OBJ_ID                         = "audited_obj_id";
	public static final String AUDITED_OBJ_VSTAMP                     = "audited_obj_vstamp";
	public static final String AUTH_DEACTIVATION_INTERVAL			  = "auth_deactivation_interval";
	public static final String AUTH_FAILURE_INTERVAL				  = "auth_failure_interval";
	public static final String AUTH_PLUGIN_LOCATION					  = "auth_plugin_location";
	public static final String AUTH_PROTOCOL                          = "auth_protocol";
	public static final String AUTHORS                                = "authors";
	public static final String AUTO_PROC_ENABLED                      = "auto_proc_enabled";
	public static final String AUTO_USER                              = "auto_user";
	public static final String AUTO_WORKFLOW                          = "auto_workflow";
	public static final String AVAILABLE_OFFLINE                          = "available_offline";
	public static final String BASE_URL                               = "base_url";
	public static final String BEGIN_NEAR_IP_ADDRESS                  = "begin_near_ip_address";
	public static final String BEGIN_TAG                              = "begin_tag";
	public static final String BIND_DN                                = "bind_dn";
	public static final String BIND_PWD                               = "bind_pwd";
	public static final String BIND_TYPE                              = "bind_type";
	public static final String BINDING_CONDITION                      = "binding_condition";
	public static final String BINDING_LABEL                          = "binding_label";
	public static final String BLOCK_TITLE                            = "block_title";
	public static final String BOOK_ID                            		= "book_id";
	public static final String BUILD_TECHNOLOGY                       = "build_technology";
	public static final String BUILTIN_GROUPS                         = "builtin_groups";
	public static final String BUILTIN_TAG                            = "builtin_tag";
	public static final String BUSINESS_POLICY_ID                     = "business_policy_id";
	public static final String CACHE_CHANGE_COUNT                     = "cache_change_count";
	public static final String CACHE_ELEMENT_QUERY                    = "cache_element_query";
	public static final String CACHE_ELEMENT_TYPE                     = "cache_element_type";
	public static final String CACHED_TYPES                           = "cached_types";
	/**
	 * CAN_INDEX ("can_index") is distinct from every INDEX_ name that follows. None of them starts
	 * with "can_", and it does not start with "index_".
	 */
	public static final String CAN_INDEX                              = "can_index";
	public static final String CANDIDATE_THRESHOLD                    = "candidate_threshold";
	public static final String CAPACITY                               = "capacity";
	public static final String CAT_EVIDENCE_CONF						= "cat_evidence_conf";
	public static final String CAT_OWNER_SUGGEST						= "cat_owner_suggest";
	public static final String CATEGORY_EVIDENCE                      = "category_evidence";
	public static final String CATEGORY_INFO_TYPE                     = "category_info_type";
	public static final String CATEGORY_NAME                          = "category_name";
	public static final String CATEGORY_OBJECT_TYPE                   = "category_object_type";
	public static final String CATEGORY_OWNER                         = "category_owner";
	public static final String CATEGORY_VALUE                         = "category_value";
	public static final String CERTDB_LOCATION                        = "certdb_location";
	public static final String CHANGE_PASSWORD_LOCATION 			  = "change_password_location";
	public static final String CHANGE_RECORD_ID                       = "change_record_id";
	public static final String CHECK_CLIENT_VERSION                   = "check_client_version";
	public static final String CHECKPOINT_INTERVAL                    = "checkpoint_interval";
	public static final String CHECKSUM_TYPE                          = "checksum_type";
	public static final String CHECKSUM_VALUE                         = "checksum_value";
	public static final String CHILD_ASPECT_NAME                      = "child_aspect_name";
	public static final String CHILD_ATTRIBUTES                       = "child_attributes";
	public static final String CHILD_COUNT                            = "child_count";
	public static final String CHILD_ID                               = "child_id";
	public static final String CHILD_LABEL                            = "child_label";
	public static final String CHILD_PARENT_LABEL                     = "child_parent_label";
	public static final String CHILD_ROUTER_ID                        = "child_router_id";
	public static final String CHILD_TYPE                             = "child_type";
	/**
	 * CHRONICLE_ID ("chronicle_id") and I_CHRONICLE_ID ("i_chronicle_id") differ only by
	 * PREFIX_INTERNAL_ATTRIBUTE; prefixing the first with "i_" gives the second.
	 */
	public static final String CHRONICLE_ID                           = "chronicle_id";
	public static final String CI_CLIENT_ENABLED                      = "ci_client_enabled";
	public static final String CI_ENABLED                             = "ci_enabled";
	public static final String CI_SERVER_HOST_DEV                     = "ci_server_host_dev";
	public static final String CI_SERVER_HOST_PROD                     = "ci_server_host_prod";
	public static final String CLASS_ID                               = "class_id";
	public static final String CLASS_NAME                             = "class_name";
	public static final String CLASS_PATH                             = "class_path";
	public static final String CLIENT_CACHE_SIZE                      = "client_cache_size";
	public static final String CLIENT_CAPABILITY                      = "client_capability";
	public static final String CLIENT_CHECK_INTERVAL                  = "client_check_interval";
	public static final String CLIENT_PCACHING_CHANGE                 = "client_pcaching_change";
	public static final String CLIENT_PCACHING_DISABLED               = "client_pcaching_disabled";
	public static final String CLIENT_STATE                           = "client_state";
	public static final String CMD_FILE_PATHS                         = "cmd_file_paths";
	public static final String CODE_OBJECTS                           = "code_objects";
	/**
	 * CODE_PAGE ("code_page") and CODEPAGE ("codepage") differ only by the underscore and are not
	 * equal. DEFAULT_CLIENT_CODEPAGE and SERVER_OS_CODEPAGE end in the joined form "codepage".
	 */
	public static final String CODE_PAGE                              = "code_page";
	public static final String CODE_TYPE                              = "code_type";
	public static final String CODEPAGE                              = "codepage";
	public static final String COLUMN_COUNT                           = "column_count";
	public static final String COLUMN_DATATYPE                        = "column_datatype";
	public static final String COLUMN_LENGTH                          = "column_length";
	public static final String COLUMN_NAME                            = "column_name";
	public static final String COM_CLASS_ID                           = "com_class_id";
	/**
	 * The six COMMENT_ constants share the "comment_" prefix. I_COMMENT_TEXT ("i_comment_text") is
	 * "i_" + COMMENT_TEXT, and NEXT_COMMENT_ID ends in "comment_id" but does not start with
	 * "comment_".
	 */
	public static final String COMMENT_CREATION_DATE                           = "comment_creation_date";
	public static final String COMMENT_CREATOR                           = "comment_creator";
	public static final String COMMENT_ID										= "comment_id";
	public static final String COMMENT_MODTAG	                        = "comment_modtag";
	public static final String COMMENT_PARENTID	                        = "comment_parentid";
	public static final String COMMENT_TEXT					                = "comment_text";
	public static final String COMMON_LOCATION                        = "common_location";
	/**
	 * COMP_CLASSIFIER pairs with I_COMP_CLASSIFIER. "i_" + "comp_classifier" gives
	 * "i_comp_classifier".
	 */
	public static final String COMP_CLASSIFIER                        = "comp_classifier";
	public static final String COMPARE_ATTRIBUTE                      = "compare_attribute";
	public static final String COMPARE_OPERATOR                       = "compare_operator";
	public static final String COMPARE_VALUE                          = "compare_value";
	public static final String COMPLETE_ACTION                        = "complete_action";
	public static final String COMPLETE_DATE_UTC                      = "complete_date_utc";
	public static final String COMPLETE_LIST                          = "complete_list";
	public static final String COMPLETE_STATE                         = "complete_state";
	public static final String COMPLETE_TYPE                          = "complete_type";
	public static final String COMPONENT                              = "component";
	public static final String COMPONENT_CHRON_ID                     = "component_chron_id";
	public static final String COMPONENT_ID                           = "component_id";
	public static final String COMPONENT_NAME                         = "component_name";
	public static final String COMPONENT_OBJ_ID                       = "component_obj_id";
	public static final String COMPONENT_VERSION													= "component_version";
	public static final String COMPOUND_INTEGRITY                     = "compound_integrity";
	public static final String COMPRESSION_MODE                       = "compression_mode";
	/**
	 * COMPUTED_DEP_USR, COMPUTED_EXPR_DEP, COND_COMPUTED_EXPR, COND_VALUE_ASSIST and
	 * CONSTRAINT_DEP_USR each have an I_ twin among the internal names. In every case, prefixing
	 * with PREFIX_INTERNAL_ATTRIBUTE turns one into the other, e.g. "i_" + "cond_value_assist" is
	 * "i_cond_value_assist".
	 */
	public static final String COMPUTED_DEP_USR						  = "computed_dep_usr";
	public static final String COMPUTED_EXPR_DEP					  = "computed_expr_dep";
	public static final String CONCURRENT_SESSIONS                    = "concurrent_sessions";
	public static final String COND_COMPUTED_EXPR					  = "cond_computed_expr";
	public static final String COND_VALUE_ASSIST					  = "cond_value_assist";
	public static final String CONFIG_LOCATOR                         = "config_locator";
	public static final String CONFIG_TYPE                            = "config_type";
	public static final String CONNECTORS_BATCH_SIZE                  = "connectors_batch_size";
	public static final String CONSTRAINT_DEP_USR					  = "constraint_dep_usr";
	public static final String CONTACT_INFO                           = "contact_info";
	public static final String CONTENT_ATTR_DATA_TYPE                 = "content_attr_data_type";
	public static final String CONTENT_ATTR_DATE_VALUE                = "content_attr_date_value";
	/**
	 * CONTENT_ATTR_NAME ("content_attr_name") and A_CONTENT_ATTR_NAME ("a_content_attr_name")
	 * differ by the "a_" prefix. A_CONTENT_ATTR_DESC has no unprefixed twin here.
	 */
	public static final String CONTENT_ATTR_NAME                      = "content_attr_name";
	public static final String CONTENT_ATTR_NUM_VALUE                 = "content_attr_num_value";
	public static final String CONTENT_ATTR_VALUE                     = "content_attr_value";
	public static final String CONTENT_DUPL_PREF                      = "content_dupl_pref";
	public static final String CONTENT_HASH_MODE                      = "content_hash_mode";
	public static final String CONTENT_META_TAGS                      = "content_meta_tags";
	/**
	 * Four size names are distinct strings: CONTENT_SIZE, FULL_CONTENT_SIZE, R_CONTENT_SIZE and
	 * R_FULL_CONTENT_SIZE. The "r_" forms are PREFIX_READONLY_ATTRIBUTE plus the unprefixed ones,
	 * e.g. "r_" + "content_size" is "r_content_size".
	 */
	public static final String CONTENT_SIZE                           = "content_size";
	public static final String CONTENT_TRANSFER_OPTION                = "content_transfer_option";
	public static final String CONTENT_TYPE                           = "content_type";
	public static final String CONTENT_VALUE                          = "content_value";
	public static final String CONTROL_FLAG                           = "control_flag";
	public static final String CONTROLLING_APP                        = "controlling_app";
	public static final String COPY_CHILD                             = "copy_child";
	public static final String COPY_POLICY                     		  = "copy_policy";
	public static final String COPYRIGHT_STRING                       = "copyright_string";
	/**
	 * CREATION_DATE, CREATION_DATE_UTC and R_CREATION_DATE are three separate strings.
	 * "creation_date_utc".startsWith("creation_date") is true, so only equals separates the plain
	 * name from its "_utc" form. The same suffix appears on COMPLETE_DATE_UTC, START_DATE_UTC and
	 * TIME_STAMP_UTC.
	 */
	public static final String CREATION_DATE                          = "creation_date";
	public static final String CREATION_DATE_UTC                    = "creation_date_utc";
	public static final String CREATOR_NAME                           = "creator_name";
	public static final String CRYPTO_KEY                             = "crypto_key";
	public static final String CRYPTO_MODE                            = "crypto_mode";
	public static final String CURRENT_FLAG                           = "current_flag";
	/**
	 * CURRENT_STATE ("current_state") pairs with R_CURRENT_STATE ("r_current_state"). CURRENT_FLAG
	 * and CURRENT_USE share "current_" but are otherwise unrelated to either.
	 */
	public static final String CURRENT_STATE                          = "current_state";
	public static final String CURRENT_USE                            = "current_use";
	public static final String DATA_MODEL                             = "data_model";
	public static final String DATA_SPACE                             = "data_space";
	public static final String DATA_TICKET                            = "data_ticket";
	public static final String DATE_PART							  = "date_part";
	public static final String DATE_PUBLISHED                           = "date_published";
	public static final String DATE_RECEIVED                            = "date_received";
	public static final String DATE_SENT                            	= "date_sent";	
	public static final String DATE_VALUE                            	= "date_value";	
	public static final String DBA_LOCATION                           = "dba_location";
	public static final String DD_CHANGE_COUNT                        = "dd_change_count";		
	public static final String DD_INFO                                = "dd_info";
	public static final String DD_LOCALES                             = "dd_locales";
	public static final String DEACTIVATE_USER_OPTION			      = "deactivate_user_option";
	public static final String DEACTIVATED_IP_ADDR		  			  = "deactivated_ip_addr";
	public static final String DEACTIVATED_UTC_TIME					  = "deactivated_utc_time";	
	public static final String DEF_ALIAS_SET_ID                       = "def_alias_set_id";
	public static final String DEF_CLIENT_ROOT                        = "def_client_root";
	public static final String DEF_SERVER_ROOT                        = "def_server_root";
	/**
	 * DEF_VALUE_LENGTH pairs with I_DEF_VALUE_LENGTH, which is declared on the same source line as
	 * I_DD_FLAGS2. Both are ordinary constants, and where a declaration sits has no effect.
	 */
	public static final String DEF_VALUE_LENGTH					  	  = "def_value_length";
	public static final String DEFAULT_ACL                            = "default_acl";
	public static final String DEFAULT_APP_PERMIT                     = "default_app_permit";
	public static final String DEFAULT_CLIENT_CODEPAGE                = "default_client_codepage";
	public static final String DEFAULT_CONTRIB_PERMIT                 = "default_contrib_permit";
	public static final String DEFAULT_CONTRIB_XPERMIT                = "default_contrib_xpermit";
	/**
	 * DEFAULT_EXPR_BUILTIN, DEFAULT_EXPR_KIND and DEFAULT_EXPR_VALUE each have an I_ twin. "i_" +
	 * "default_expr_kind" gives "i_default_expr_kind".
	 */
	public static final String DEFAULT_EXPR_BUILTIN				   	  = "default_expr_builtin";
	public static final String DEFAULT_EXPR_KIND				   	  = "default_expr_kind";
	public static final String DEFAULT_EXPR_VALUE				   	  = "default_expr_value";
	public static final String DEFAULT_FOLDER                         = "default_folder";
	public static final String DEFAULT_GROUP                          = "default_group";
	public static final String DEFAULT_GROUP_PERMIT                   = "default_group_permit";
	public static final String DEFAULT_ID                             = "default_id";
	public static final String DEFAULT_NETLOC                         = "default_netloc";
	public static final String DEFAULT_OWNER_PERMIT                   = "default_owner_permit";
	public static final String DEFAULT_OWNER_XPERMIT                  = "default_owner_xpermit";
	/**
	 * DEFAULT_POLICY_ID, DEFAULT_SEARCH_ARG, DEFAULT_SEARCH_OP and DEFAULT_VALUE each have an I_
	 * twin, and ALLOWED_SEARCH_OPS pairs with I_ALLOWED_SEARCH_OPS in the same way.
	 * DEFAULT_SEARCH_OP is a prefix of no other name here, while "allowed_search_ops" ends in 's'.
	 */
	public static final String DEFAULT_POLICY_ID					  = "default_policy_id";
	public static final String DEFAULT_SEARCH_ARG					  = "default_search_arg";
	public static final String DEFAULT_SEARCH_OP					  = "default_search_op";
	public static final String DEFAULT_STORAGE							= "default_storage";
	public static final String DEFAULT_VALUE					      = "default_value";
	public static final String DEFAULT_WORLD_PERMIT                   = "default_world_permit";
	/**
	 * DEFINITION_STATE pairs with R_DEFINITION_STATE. DEFINITION_TYPE has no R_ twin in this
	 * interface.
	 */
	public static final String DEFINITION_STATE					  	  = "definition_state";
	public static final String DEFINITION_TYPE					  	  = "definition_type";
	public static final String DELETE_FLAG                            = "delete_flag";
	public static final String DEPENDENCY_LIST                        = "dependency_list";
	public static final String DEPENDENCY_TYPE						  = "dependency_type";
	public static final String DEPTH_NO								  = "depth_no";
	public static final String DEQUEUED_BY                            = "dequeued_by";
	public static final String DEQUEUED_DATE                          = "dequeued_date";
	public static final String DESCRIPTION                            = "description";
	public static final String DETACHING_ASPECT_POLICY                = "detaching_aspect_policy";
	public static final String DIGITAL_SHREDDING					  = "digital_shredding";
	public static final String DIR_USER_SYNC_ON_DEMAND                = "dir_user_sync_on_demand";
	public static final String DIRECTION_KIND					      = "direction_kind";
	public static final String DISPLAY_CONFIG                         = "display_config";
	public static final String DOC_PROFILE_NAME                       = "doc_profile_name";
	public static final String DOCBASE_CONNECTOR_WAIT_TIME            = "docbase_connector_wait_time";
	public static final String DOCBASE_NAME                           = "docbase_name";
	public static final String DOCSET_ID							  = "docset_id";
	public static final String DOCUMENT_ID							  = "document_id";
	public static final String DOCUMENT_KEYWORDS					  = "document_keywords";	
	public static final String DOCUMENT_TITLE					  	  = "document_title";	
	public static final String DOCUMENT_TYPE					  = "document_type";	
	/**
	 * DOMAIN_LENGTH and DOMAIN_TYPE pair with I_DOMAIN_LENGTH and I_DOMAIN_TYPE. DOMAIN_NAME has
	 * no I_ twin, and ATTR_DOMAIN_NAME contains "domain_name" without starting with it.
	 */
	public static final String DOMAIN_LENGTH						  = "domain_length";	
	public static final String DOMAIN_NAME							  = "domain_name";
	public static final String DOMAIN_TYPE							  = "domain_type";
	public static final String DORMANT_DURATION                       = "dormant_duration";
	public static final String DOS_EXTENSION                          = "dos_extension";
	public static final String DOSAGE_FORM                            = "dosage_form";
	public static final String DSM_DATA_MODEL_VERSION                 = "dsm_data_model_version";
	public static final String DTD_PUBLIC_ID                          = "dtd_public_id";
	public static final String DTD_SYSTEM_ID                          = "dtd_system_id";
	public static final String DUE_DATE                               = "due_date";
	public static final String DUMP_OBJECT                            = "dump_object";
	public static final String DUMP_OPERATION                         = "dump_operation";
	public static final String DUMP_PARAMETER                         = "dump_parameter";
	public static final String ECTD_PROFILE                           = "ectd_profile";
	public static final String EFFECTIVE_DATE                         = "effective_date";
	public static final String EFFECTIVE_LABEL                        = "effective_label";
	/**
	 * ENCODING ("encoding") pairs with I_ENCODING ("i_encoding"), one more instance of the
	 * internal-prefix rule.
	 */
	public static final String ENCODING								  = "encoding";
	public static final String END_NEAR_IP_ADDRESS                    = "end_near_ip_address";
	public static final String END_TAG                                = "end_tag";
	public static final String ENFORCEMENT_RULE                       = "enforcement_rule";
	public static final String ENTRY_CRITERIA_ID 					  = "entry_criteria_id";
	public static final String EPOCH_NUMBER                           = "epoch_number";
	public static final String ESTIMATED_COUNT                        = "estimated_count";
	public static final String EVENT                                  = "event";
	public static final String EVENT_DESCRIPTION                      = "event_description";
	public static final String EVENT_NAME                      		  = "event_name";
	public static final String EVENT_SOURCE					  		  = "event_source";
	public static final String EVENTS_LOCATION                        = "events_location";
	public static final String EVIDENCE_PROP_CONF					  = "evidence_prop_conf";
	public static final String EVIDENCE_PROP_TYPE					  = "evidence_prop_type";
	public static final String EXCEPTION_STATE					  	  = "exception_state";
	public static final String EXCIPIENT_SUBSTANCE                    = "excipient_substance";
	public static final String EXEC_ERR_HANDLING                    	= "exec_err_handling";
	public static final String EXEC_METHOD_ID                    	= "exec_method_id";
	public static final String EXEC_METHOD_NAME                    	= "exec_method_name";
	public static final String EXEC_SAVE_RESULTS                    	= "exec_save_results";
	public static final String EXEC_TIME_OUT                    		= "exec_time_out";
	public static final String EXEC_TYPE                    		= "exec_type";
	public static final String EXPIRATION_DATE                        = "expiration_date";
	public static final String EXPORT_DIRECTORY                       = "export_directory";
	public static final String EXPORT_PROPERTIES                      = "export_properties";
	public static final String EXPORTER_QUEUE_THRESHOLD                 = "exporter_queue_threshold";
	public static final String EXPORTER_THREAD_COUNT                 = "exporter_thread_count";
	public static final String EXPR_CODE_OBJECT_ID					  = "expr_code_object_id";
	public static final String EXPR_ENABLED                           = "expr_enabled";
	public static final String EXPRESSION_KIND					  	  = "expression_kind";
	public static final String EXPRESSION_LANG					  	  = "expression_lang";
	public static final String EXPRESSION_LIST					  	  = "expression_list";
	public static final String EXPRESSION_NAME					  	  = "expression_name";	
	public static final String EXPRESSION_TEXT					  	  = "expression_text";	
	public static final String EXPRESSION_TYPE					  	  = "expression_type";
	public static final String EXTENSION_ID                           = "extension_id";
	public static final String EXTENSION_TITLE                        = "extension_title";
	public static final String EXTENSION_TYPE                         = "extension_type";
	public static final String EXTRA_DATA_DUMPED				  	  = "extra_data_dumped";
	public static final String EXTRA_DIRECTORY_CONFIG_ID              = "extra_directory_config_id";
	public static final String EXTRA_OFFSET                     	  = "extra_offset";
	public static final String EXTRA_POS                      		  = "extra_pos";	
	public static final String FAILED_AUTH_ATTEMPT 					  = "failed_auth_attempt";
	public static final String FALSE_TASKS					  	      = "false_tasks";
	public static final String FAR_STORES                             = "far_stores";
	public static final String FILE_NAME                              = "file_name";
	public static final String FILE_SYSTEM_PATH                       = "file_system_path";
	public static final String FILENAME_MODIFIER                      = "filename_modifier";
	public static final String FIRST_FAILED_AUTH_UTC_TIME				  = "first_failed_auth_utc_time";	
	public static final String FIRST_TIME_SYNC					  		  = "first_time_sync";
	public static final String FIXED_DISPLAY					  	  = "fixed_display";
	public static final String FOLDER_LOCATION                        = "folder_location";
	public static final String FOLDER_PATH                            = "folder_path";
	public static final String FOLDER_SECURITY                        = "folder_security";
	public static final String FOLLOW_ASSEMBLY                        = "follow_assembly";
	public static final String FONT_LIBRARY                           = "font_library";		
	public static final String FORCE_INACTIVE							  = "force_inactive";	
	/**
	 * FOREIGN_KEY_ENFS and FOREIGN_KEY_MSGS share the "foreign_key" prefix with FOREIGN_KEYS. All
	 * three have I_ twins. "foreign_keys".startsWith("foreign_key") is true, so a prefix test on
	 * the singular form also accepts the plural one.
	 */
	public static final String FOREIGN_KEY_ENFS						  = "foreign_key_enfs";
	public static final String FOREIGN_KEY_MSGS						  = "foreign_key_msgs";
	public static final String FOREIGN_KEYS							  = "foreign_keys";
	/**
	 * FORMAT ("format") is a prefix of FORMAT_CLASS, FORMAT_ID, FORMAT_PATTERN and
	 * FORMAT_PATTERN_TAG. Only equals picks out the single word. I_FORMAT, I_FORMAT_PATTERN and
	 * I_FORMAT_PATTERN_TAG are its internal twins.
	 */
	public static final String FORMAT                                 = "format";
	public static final String FORMAT_CLASS                           = "format_class";
	public static final String FORMAT_ID                              = "format_id";
	public static final String FORMAT_PATTERN                           = "format_pattern";	
	public static final String FORMAT_PATTERN_TAG              		  = "format_pattern_tag";
	public static final String FT_ENGINE_ID                           = "ft_engine_id";
	public static final String FTINDEX_ATTRS                          = "ftindex_attrs";
	public static final String FULL_CONTENT_SIZE                      = "full_content_size";
	/**
	 * FULL_FORMAT pairs with I_FULL_FORMAT. "full_format" is not a prefix of "full_content_size",
	 * since they differ after "full_".
	 */
	public static final String FULL_FORMAT                            = "full_format";
	public static final String FULL_NAME							  = "full_name";
	public static final String FULLTEXT_INDEX						  = "fulltext_index";
	public static final String FULLTEXT_INSTALL_LOCS				  = "fulltext_install_locs";
	public static final String FULLTEXT_LOCATION					  = "fulltext_location";
	public static final String FUNC_EXPRESSION						  = "func_expression";
	public static final String GET_METHOD                             = "get_method";
	public static final String GLOBALLY_MANAGED                       = "globally_managed";
	public static final String GROUP_ADDRESS                          = "group_address";
	public static final String GROUP_ADMIN                            = "group_admin";
	public static final String GROUP_CHANGE_COUNT                     = "group_change_count";
	public static final String GROUP_CLASS                            = "group_class";
	/**
	 * Unlike its neighbours, the value holds a space and no underscore, so it is not the constant
	 * name in lower case. Matching code must use this exact string, including the space;
	 * "privilege_group" would not be equal.
	 */
	public static final String PRIVILEGE_GROUP                              = "privilege group";
	public static final String GROUP_DEF_PERMIT                       = "group_def_permit";
	public static final String GROUP_DIRECTORY_ID                     = "group_directory_id";
	public static final String GROUP_DISPLAY_NAME                     = "group_display_name";
	public static final String GROUP_GLOBAL_UNIQUE_ID                 = "group_global_unique_id";
	public static final String GROUP_NAME                             = "group_name";
	public static final String GROUP_NATIVE_ROOM_ID                   = "group_native_room_id";
	public static final String GROUP_OBJ_CLASS                        = "group_obj_class";
	public static final String GROUP_PERMIT                           = "group_permit";
	public static final String GROUP_SOURCE                           = "group_source";
	public static final String GROUP_TABLE_PERMIT                     = "group_table_permit";
	public static final String GROUPS_NAMES							  = "groups_names";
	public static final String GROUPS_NAMES_OPERATION				  = "groups_names_operation";
	public static final String GRP_SEARCH_BASE                        = "grp_search_base";
	public static final String GRP_SEARCH_FILTER                      = "grp_search_filter";
	public static final String HAS_CONTENT							  = "has_content";
	public static final String HAS_IMPLEMENTATION                     = "has_implementation";
	public static final String HAS_PAUSED                           = "has_paused";
	public static final String HAS_QUIT                             = "has_quit";
	/**
	 * HELP_TEXT ("help_text") and I_HELP_TEXT ("i_help_text") differ only by
	 * PREFIX_INTERNAL_ATTRIBUTE.
	 */
	public static final String HELP_TEXT                              = "help_text";
	public static final String HOME_DOCBASE                           = "home_docbase";
	/**
	 * Three host-name strings exist: HOST_NAME ("host_name"), I_HOST_NAME ("i_host_name") and
	 * R_HOST_NAME ("r_host_name"). The prefix constants classify the last two; HOST_NAME matches
	 * none of the four prefixes.
	 */
	public static final String HOST_NAME                              = "host_name";
	public static final String I_ACCEPTANCE_DATE                      = "i_acceptance_date";
	public static final String I_ALL_USERS_NAMES                      = "i_all_users_names";
	public static final String I_ALLOWED_SEARCH_OPS                   = "i_allowed_search_ops";
	public static final String I_ANCESTOR_ID                          = "i_ancestor_id";
	public static final String I_ANTECEDENT_ID                          = "i_antecedent_id";
	public static final String I_APPLICATION						  = "i_application";		
	public static final String I_ATTR_DOMAIN_ID                       = "i_attr_domain_id";
	public static final String I_ATTR_DOMAIN_NAME                     = "i_attr_domain_name";
	public static final String I_AUDITABLE_APPEVENTS                  = "i_auditable_appevents";
	public static final String I_AUDITABLE_SYSEVENTS                  = "i_auditable_sysevents";
	public static final String I_AUDITED_OBJ_CLASS                    = "i_audited_obj_class";
	public static final String I_BRANCH_CNT                           = "i_branch_cnt";
	public static final String I_CABINET_ID                           = "i_cabinet_id";
	public static final String I_CATEGORY_NAME				          = "i_category_name";
	public static final String I_CHRONICLE_ID						  = "i_chronicle_id";
	public static final String I_COMMENT_TEXT                          = "i_comment_text";
	public static final String I_COMP_CLASSIFIER						= "i_comp_classifier";
	public static final String I_COMPUTED_DEP_USR						= "i_computed_dep_usr";
	public static final String I_COMPUTED_EXPR_DEP						= "i_computed_expr_dep";
	public static final String I_COND_COMPUTED_EXPR						= "i_cond_computed_expr";
	public static final String I_COND_VALUE_ASSIST						= "i_cond_value_assist";
	public static final String I_CONFIG_IDENTIFIER						= "i_config_identifier";
	public static final String I_CONSTRAINT_DEP_USR						= "i_constraint_dep_usr";
	public static final String I_CONTENTS                             = "i_contents";
	public static final String I_CONTENTS_ID                             = "i_contents_id";
	public static final String I_CONTENTS_SIZE							  = "i_contents_size";		
	public static final String I_CRYPTO_KEY                           = "i_crypto_key";
	public static final String I_CURRENT_MASK                         = "i_current_mask";
	public static final String I_DD_FLAGS                             = "i_dd_flags";
	/**
	 * Two constants are declared on this one line, I_DD_FLAGS2 and I_DEF_VALUE_LENGTH.
	 * "i_dd_flags2".startsWith("i_dd_flags") is true, so a prefix test on I_DD_FLAGS also accepts
	 * I_DD_FLAGS2.
	 */
	public static final String I_DD_FLAGS2							  = "i_dd_flags2";	public static final String I_DEF_VALUE_LENGTH						= "i_def_value_length";
	public static final String I_DEFAULT_EXPR_BUILTIN					= "i_default_expr_builtin";
	public static final String I_DEFAULT_EXPR_KIND						= "i_default_expr_kind";
	public static final String I_DEFAULT_EXPR_VALUE						= "i_default_expr_value";	
	public static final String I_DEFAULT_POLICY_ID                    = "i_default_policy_id";
	public static final String I_DEFAULT_SEARCH_ARG                   = "i_default_search_arg";
	public static final String I_DEFAULT_SEARCH_OP                    = "i_default_search_op";
	public static final String I_DEFAULT_VALUE							= "i_default_value";
	public static final String I_DIRECT_DSC			                    = "i_direct_dsc";
	public static final String I_DOMAIN_LENGTH						  = "i_domain_length";		
	public static final String I_DOMAIN_TYPE							= "i_domain_type";
	public static final String I_ENCODING							  = "i_encoding";		
	public static final String I_EVENT_FLAGS                          = "i_event_flags";
	public static final String I_EXTERNAL_REP                         = "i_external_rep";
	public static final String I_FOLDER_ID                            = "i_folder_id";
	public static final String I_FOREIGN_KEY_ENFS						= "i_foreign_key_enfs";
	public static final String I_FOREIGN_KEY_MSGS						= "i_foreign_key_msgs";	
	public static final String I_FOREIGN_KEYS                            = "i_foreign_keys";
	/**
	 * I_FORMAT ("i_format") is a prefix of I_FORMAT_PATTERN and I_FORMAT_PATTERN_TAG. Only equals
	 * separates the three, just as with their unprefixed twins.
	 */
	public static final String I_FORMAT									= "i_format";
	public static final String I_FORMAT_PATTERN				           = "i_format_pattern";	
	public static final String I_FORMAT_PATTERN_TAG						= "i_format_pattern_tag";
	public static final String I_FULL_FORMAT                          = "i_full_format";
	public static final String I_GLOBAL_VSTAMP                        = "i_global_vstamp";
	public static final String I_HAS_ACCESS_RESTRICTIONS              = "i_has_access_restrictions";
	public static final String I_HAS_FOLDER                           = "i_has_folder";
	public static final String I_HAS_REQUIRED_GROUP_SET               = "i_has_required_group_set";
	public static final String I_HAS_REQUIRED_GROUPS                  = "i_has_required_groups";
	public static final String I_HELP_TEXT							  = "i_help_text";		
	public static final String I_HIGH_MASK                            = "i_high_mask";
	public static final String I_HIGH_WATER_MARK                      = "i_high_water_mark";
	public static final String I_ICON_INDEX							  = "i_icon_index";	
	public static final String I_IGNORE_CONSTRAINTS					  = "i_ignore_constraints";
	public static final String I_IGNORE_IMMUTABLE					  	  = "i_ignore_immutable";
	public static final String I_IN_USE									= "i_in_use";		
	public static final String I_INDEX_FORMAT                         = "i_index_format";
	/**
	 * I_IS_ARCHIVED, I_IS_HIDDEN, I_IS_REQUIRED and I_IS_SEARCHABLE pair with IS_ARCHIVED,
	 * IS_HIDDEN, IS_REQUIRED and IS_SEARCHABLE, which are declared later without the "i_" prefix.
	 */
	public static final String I_IS_ARCHIVED                          = "i_is_archived";
	public static final String I_IS_DELETED                           = "i_is_deleted";
	public static final String I_IS_HIDDEN							  = "i_is_hidden";		
	public static final String I_IS_REFERENCE							= "i_is_reference";
	public static final String I_IS_REPLICA                           = "i_is_replica";
	public static final String I_IS_REQUIRED						  = "i_is_required";	
	/**
	 * Declared among the internal names, but the value "is_read" does not start with "i_": its
	 * second character is 's'. A PREFIX_INTERNAL_ATTRIBUTE test therefore rejects it.
	 */
	public static final String IS_READ					  					  = "is_read";		
	public static final String I_IS_SEARCHABLE		                  = "i_is_searchable";
	/**
	 * I_LABEL_TEXT pairs with LABEL_TEXT; "i_" + "label_text" gives "i_label_text".
	 */
	public static final String I_LABEL_TEXT		                    = "i_label_text";
	public static final String I_LAST_NO								= "i_last_no";
	public static final String I_LATEST_FLAG				           = "i_latest_flag";
	/**
	 * I_LIFE_CYCLE ("i_life_cycle") pairs with LIFE_CYCLE ("life_cycle").
	 */
	public static final String I_LIFE_CYCLE                        = "i_life_cycle";
	public static final String I_LOW_MASK                             = "i_low_mask";
	public static final String I_LOW_WATER_MARK                       = "i_low_water_mark";
	/**
	 * I_MAP_DATA_STRING, I_MAP_DESCRIPTION and I_MAP_DISPLAY_STRING pair with the MAP_ names of
	 * the same ending. The other MAP_ names (attr, const_attr, val and so on) have no I_ twin
	 * here.
	 */
	public static final String I_MAP_DATA_STRING						  = "i_map_data_string";
	public static final String I_MAP_DESCRIPTION						  = "i_map_description";
	public static final String I_MAP_DISPLAY_STRING						  = "i_map_display_string";
	public static final String I_NEXT_SEQNO		                      = "i_next_seqno";
	/**
	 * I_NOT_NULL is a prefix of I_NOT_NULL_ENF and I_NOT_NULL_MSG. The same holds for NOT_NULL and
	 * its two longer forms, so "i_not_null_enf".startsWith(I_NOT_NULL) is true.
	 */
	public static final String I_NOT_NULL							  = "i_not_null";		
	public static final String I_NOT_NULL_ENF						  = "i_not_null_enf";	
	public static final String I_NOT_NULL_MSG						  = "i_not_null_msg";	
	public static final String I_NULL_REF_FLAG							= "i_null_ref_flag";
	public static final String I_PACKAGE_OPRTN							= "i_package_oprtn";
	public static final String I_PACKAGE_ORDER							= "i_package_order";
	public static final String I_PERFORMER_FLAG		                    = "i_performer_flag";
	public static final String I_POLICY_VER_LABEL                     = "i_policy_ver_label";
	/**
	 * I_PRIMARY_KEY, I_PRIMARY_KEY_ENF and I_PRIMARY_KEY_MSG pair with PRIMARY_KEY,
	 * PRIMARY_KEY_ENF and PRIMARY_KEY_MSG. As with the not-null names, the shortest of each set is
	 * a prefix of the other two.
	 */
	public static final String I_PRIMARY_KEY						 	= "i_primary_key";
	public static final String I_PRIMARY_KEY_ENF						= "i_primary_key_enf";
	public static final String I_PRIMARY_KEY_MSG					 	= "i_primary_key_msg";
	/**
	 * I_PX, I_PY and I_PZ differ only in their last letter. X_RANGE, Y_RANGE and Z_RANGE use the
	 * same three letters at the start instead, so neither set is a prefix of the other.
	 */
	public static final String I_PX					                    = "i_px";
	public static final String I_PY		                                = "i_py";
	public static final String I_PZ		                                = "i_pz";
	public static final String I_QUAL_COMP_ID							= "i_qual_comp_id";
	public static final String I_QUERY_RESULT_HASH                    = "i_query_result_hash";
	public static final String I_READ_ONLY							  = "i_read_only";
	public static final String I_REF_ACL_DOMAIN							= "i_ref_acl_domain";
	public static final String I_REF_ACL_NAME							= "i_ref_acl_name";
	public static final String I_REF_ACL_VSTAMP							= "i_ref_acl_vstamp";
	public static final String I_REFERENCE_CNT                        = "i_reference_cnt";
	public static final String I_REFERENCE_KIND							= "i_reference_kind";
	public static final String I_RENDITION                            = "i_rendition";
	public static final String I_REPLICA_JOB_ID                       = "i_replica_job_id";
	public static final String I_REPLICA_MASTER						  = "i_replica_master";
	public static final String I_REPLICA_SOURCE                       = "i_replica_source";
	public static final String I_RETAIN_UNTIL                         = "i_retain_until";
	public static final String I_RETAINER_ID                          = "i_retainer_id";
	public static final String I_SCOPE_CONFIG                         = "i_scope_config";
	/**
	 * Five stamp names are separate strings: STAMP, I_STAMP, R_STAMP, SOURCE_STAMP and
	 * R_TASK_STAMP. Only the first three are prefix variants of one another: "i_" + "stamp" and
	 * "r_" + "stamp".
	 */
	public static final String I_STAMP                          	  	 = "i_stamp";
	/**
	 * I_STATE_NO pairs with STATE_NO; "i_" + "state_no" gives "i_state_no".
	 */
	public static final String I_STATE_NO                          	 	= "i_state_no";	
	public static final String I_SUPER_DOMAIN_ID                      = "i_super_domain_id";
	public static final String I_SUPER_DOMAIN_NAME                    = "i_super_domain_name";
	public static final String I_SUPERGROUPS_NAMES					  = "i_supergroups_names";
	public static final String I_TICKET_CRYPTO_KEY                    = "i_ticket_crypto_key";
	public static final String I_TYPE_NAME                            = "i_type_name";
	/**
	 * I_UNIQUE_KEY_ENFS, I_UNIQUE_KEY_MSGS and I_UNIQUE_KEYS pair with UNIQUE_KEY_ENFS,
	 * UNIQUE_KEY_MSGS and UNIQUE_KEYS. "i_unique_keys".startsWith("i_unique_key") is true, so the
	 * singular prefix matches all three.
	 */
	public static final String I_UNIQUE_KEY_ENFS					  = "i_unique_key_enfs";		
	public static final String I_UNIQUE_KEY_MSGS					  = "i_unique_key_msgs";		
	public static final String I_UNIQUE_KEYS						  = "i_unique_keys";		
	public static final String I_USAGE_COUNT                          = "i_usage_count";
	public static final String I_USE_MASK_AFTER                       = "i_use_mask_after";
	/**
	 * I_VAL_CONSTRAINT is a prefix of its _DEP, _ENF and _MSG forms, and the unprefixed
	 * VAL_CONSTRAINT set follows the same pattern. "i_" + "val_constraint_msg" gives
	 * "i_val_constraint_msg".
	 */
	public static final String I_VAL_CONSTRAINT							= "i_val_constraint";
	public static final String I_VAL_CONSTRAINT_DEP						= "i_val_constraint_dep";
	public static final String I_VAL_CONSTRAINT_ENF						= "i_val_constraint_enf";
	public static final String I_VAL_CONSTRAINT_MSG						= "i_val_constraint_msg";
	/**
	 * I_VALUE_ASSIST_DEP_USR ("i_value_assist_dep_usr") pairs with VALUE_ASSIST_DEP_USR.
	 * VAL_ASSIST_DEP_USR ("val_assist_dep_usr") is a third string with "val" in place of "value",
	 * so it equals neither.
	 */
	public static final String I_VALUE_ASSIST_DEP					  	= "i_value_assist_dep";
	public static final String I_VALUE_ASSIST_DEP_USR				 	= "i_value_assist_dep_usr";
	public static final String I_VSTAMP                            	 = "i_vstamp";
	public static final String ICON_INDEX                             = "icon_index";
	/**
	 * ID_1 to ID_5 are five numbered names. Building "id_" + n for n from 1 to 5 yields exactly
	 * these strings. Any n outside that range yields a name not declared here; with n = 6 it gives
	 * "id_6".
	 */
	public static final String ID_1                                   = "id_1";
	public static final String ID_2                                   = "id_2";
	public static final String ID_3                                   = "id_3";
	public static final String ID_4                                   = "id_4";
	public static final String ID_5                                   = "id_5";
	public static final String ID_ATTR_NAME                           = "id_attr_name";
	public static final String ID_ATTR_VALUE                          = "id_attr_value";
	public static final String ID_LIST								  = "id_list";
	/**
	 * IGNORE_CONSTRAINTS and IGNORE_IMMUTABLE pair with I_IGNORE_CONSTRAINTS and
	 * I_IGNORE_IMMUTABLE. R_HAS_IGNORE_IMMUTABLE contains "ignore_immutable" but starts with
	 * "r_has_".
	 */
	public static final String IGNORE_CONSTRAINTS				  	  = "ignore_constraints";
	public static final String IGNORE_IMMUTABLE					  	  = "ignore_immutable";
	public static final String IMAGE_FORMAT                           = "image_format";
	public static final String IMMUTABILITY_RULE                      = "immutability_rule";
	public static final String IMPERSONATE_ASSIGN                     = "impersonate_assign";
	public static final String IMPLEMENTATION_ENABLED                 = "implementation_enabled";
	public static final String IMPLEMENTATION_TECHNOLOGY              = "implementation_technology";
	public static final String IMPLIED_KEYWORD_CONF					  = "implied_keyword_conf";
	public static final String IMPLIED_KEYWORD_STYLE				  = "implied_keyword_style";
	public static final String IMPORT_MODE                            = "import_mode";
	public static final String INACTIVATE_AFTER_FAILURE                  = "inactivate_after_failure";
	public static final String INCLUDE_ALL_VERSIONS				      = "include_all_versions";		
	public static final String INCLUDE_CONTENT				        	= "include_content";		
	public static final String INCLUDE_SUBTYPES				        = "include_subtypes";		
	public static final String INCLUDED_TYPE						  = "included_type";			
	public static final String INCREMENT_PRIORITY                     = "increment_priority";
	/**
	 * INDEX_FORMAT ("index_format") is a prefix of INDEX_FORMATS ("index_formats"). I_INDEX_FORMAT
	 * is the internal twin of the singular form only.
	 */
	public static final String INDEX_FORMAT                           = "index_format";
	public static final String INDEX_FORMATS				           = "index_formats";	
	public static final String INDEX_NAME                           = "index_name";
	public static final String INDEX_OPERATIONS					       = "index_operations";
	public static final String INDEX_PAGES					           = "index_pages";		
	/**
	 * INDEX_PARENT is a prefix of INDEX_PARENTS, and INDEX_SUBTYPES and INDEX_TYPE differ after
	 * "index_". A startsWith(INDEX_PARENT) test accepts both parent names.
	 */
	public static final String INDEX_PARENT				        	= "index_parent";	
	public static final String INDEX_PARENTS				           = "index_parents";	
	public static final String INDEX_PENDING				        	= "index_pending";			
	public static final String INDEX_SET_TIMES                      = "index_set_times";
	public static final String INDEX_STORE				        	 = "index_store";	
	public static final String INDEX_SUBTYPES				            = "index_subtypes";		
	public static final String INDEX_TYPE	                        	= "index_type";
	public static final String INDEXER_QUEUE_THRESHOLD                 = "indexer_queue_threshold";
	public static final String INDICATION_NAME                        = "indication_name";
	public static final String INFO                                   = "info";
	public static final String INITIAL_PRIORITY                       = "initial_priority";
	public static final String INSTALL_LOC                            = "install_loc";
	public static final String INSTRUCTION_PAGE                       = "instruction_page";
	public static final String INSTRUCTIONS                           = "instructions";
	public static final String INTEGRITY_KIND						  = "integrity_kind";
	/**
	 * IS_ACTIVATED ("is_activated") and IS_ACTIVE ("is_active") share "is_activ", and
	 * "is_activated" does not start with "is_active". IS_ACTIVE pairs with R_IS_ACTIVE, and both
	 * differ from R_GOVERN_IS_ACTIVE, R_MEMBER_IS_ACTIVE and TARGET_IS_ACTIVE.
	 */
	public static final String IS_ACTIVATED                   		   = "is_activated";
	public static final String IS_ACTIVE                          	  = "is_active";
	public static final String IS_ADDITION							  =	"is_addition";
	public static final String IS_ARCHIVED                         	  = "is_archived";
	public static final String IS_AUDITTRAIL						  = "is_audittrail";
	public static final String IS_DEFAULT					  		  = "is_default";
	public static final String IS_DISABLED							  = "is_disabled";
	/**
	 * IS_DYNAMIC is a prefix of IS_DYNAMIC_DEFAULT, so startsWith("is_dynamic") accepts both.
	 * IS_DEFAULT is a separate name that neither of them starts with.
	 */
	public static final String IS_DYNAMIC						      = "is_dynamic";
	public static final String IS_DYNAMIC_DEFAULT				      = "is_dynamic_default";
	public static final String IS_GLOBAL     	                   	= "is_global";
	/**
	 * IS_GROUP, IS_INTERNAL and IS_PUBLIC pair with R_IS_GROUP, R_IS_INTERNAL and R_IS_PUBLIC:
	 * "r_" + "is_group" gives "r_is_group". IS_GLOBAL, IS_INACTIVE and IS_PRIVATE have no R_ twin
	 * here.
	 */
	public static final String IS_GROUP     	                   	= "is_group";
	public static final String IS_HIDDEN							  = "is_hidden";
	public static final String IS_IMPORT_POST_PROCESSED               = "is_import_post_processed";
	public static final String IS_INACTIVE     	                   	= "is_inactive";
	public static final String IS_INTERNAL     	                   	= "is_internal";
	public static final String IS_KEY                                 = "is_key";
	public static final String IS_LOCKED						  	  = "is_locked";
	public static final String IS_OFFLINE							  =	"is_offline";
	public static final String IS_PRIVATE           = "is_private";
	public static final String IS_PUBLIC							  = "is_public";
	public static final String IS_PUBLISHED                    = "is_published";
	public static final String IS_REQUIRED					      = "is_required";
	public static final String IS_SCHEMA_VALIDATED                    = "is_schema_validated";
	public static final String IS_SEARCHABLE				  	  = "is_searchable";
	public static final String IS_STANDBY                          	  = "is_standby";
	public static final String IS_SYNONYM					  		  = "is_synonym";
	public static final String IS_UNIQUE									= "is_unique";
	public static final String ITEM_ID                                = "item_id";
	public static final String ITEM_NAME                              = "item_name";
	public static final String ITEM_TYPE                              = "item_type";
	public static final String JAR_TYPE                               = "jar_type";
	public static final String JAVA_METHODS                           = "java_methods";
	public static final String JOB_DISPLAY_NAME                       = "job_display_name";
	public static final String JOB_DOCBASE_NAME                       = "job_docbase_name";
	public static final String JOB_ID                                 = "job_id";		
	public static final String JOB_LOGIN_DOMAIN                       = "job_login_domain";
	public static final String JOB_LOGIN_USER_NAME                    = "job_login_user_name";
	public static final String JOB_NAME                               = "job_name";
	public static final String KEEP_ENTRY_INTERVAL                    = "keep_entry_interval";
	public static final String KEY_ATTRIBUTES						  = "key_attributes";
	public static final String KEYWORD_CONF							= "keyword_conf";
	public static final String KEYWORD_EVIDENCE                        = "keyword_evidence";
	public static final String KEYWORD_STYLE						= "keyword_style";
	public static final String KEYWORDS                               = "keywords";
	/**
	 * LABEL_TEXT pairs with I_LABEL_TEXT. BINDING_LABEL, CHILD_LABEL and the other "_label" names
	 * end with "label" and are unrelated strings.
	 */
	public static final String LABEL_TEXT                             = "label_text";
	public static final String LANGUAGE_CODE                          = "language_code";
	public static final String LAST_CHECKSUM_TIME                     = "last_checksum_time";
	public static final String LAST_LOGIN_UTC_TIME					  = "last_login_utc_time";	
	public static final String LAST_PUBLISHED_NAME                           = "last_published_name";
	public static final String LAST_RUN_ID								= "last_run_id";
	public static final String LAST_UPDATE_MODTAG             			= "last_update_modtag";
	public static final String LAST_USED_LEAF_ID                          = "last_used_leaf_id";
	public static final String LATE_ACTION                            = "late_action";
	public static final String LAUNCH_ASYNC                           = "launch_async";
	public static final String LAUNCH_DIRECT                          = "launch_direct";
	public static final String LDAP_CONFIG_ID							 = "ldap_config_id";
	public static final String LDAP_HOST                              = "ldap_host";
	public static final String LEAF_ID                                = "leaf_id";
	public static final String LIFE_CYCLE						      = "life_cycle";
	public static final String LINK_LOCATION						  = "link_location";
	public static final String LOAD_OBJECT                            = "load_object";
	public static final String LOAD_OPERATION                         = "load_operation";
	public static final String LOAD_PARAMETER                         = "load_parameter";
	public static final String LOCAL_FOLDER_LINK                      = "local_folder_link";
	public static final String LOCALE_NAME                            = "locale_name";
	public static final String LOCALLY_MANAGED                        = "locally_managed";
	public static final String LOCATION_FLAG                          = "location_flag";
	public static final String LOG_ENTRY                              = "log_entry";
	public static final String LOG_LOCATION                           = "log_location";
	public static final String LOG_OBJECT                             = "log_object";
	public static final String LOGIN_TICKET_CUTOFF					  = "login_ticket_cutoff";
	public static final String LOGIN_TICKET_TIMEOUT					  = "login_ticket_timeout";
	public static final String LOSS										= "loss";
	public static final String MAC_ACCESS_PROTOCOL                    = "mac_access_protocol";
	public static final String MAC_CREATOR                            = "mac_creator";
	public static final String MAC_PREFERRED_ALIAS                    = "mac_preferred_alias";
	public static final String MAC_TYPE                               = "mac_type";
	public static final String MACL_SECURITY_DISABLED                 = "macl_security_disabled";
	public static final String MAIL_METHOD                            = "mail_method";
	public static final String MANUAL_PROC_ENABLED                    = "manual_proc_enabled";
	public static final String MANUAL_USER                            = "manual_user";
	public static final String MANUAL_WORKFLOW                        = "manual_workflow";
	public static final String MANUFACTURER_NAME                      = "manufacturer_name";
	public static final String MAP_ATTR									= "map_attr";
	public static final String MAP_ATTR_TYPE							= "map_attr_type";
	public static final String MAP_CONST_ATTR							= "map_const_attr";
	public static final String MAP_CONST_VAL							= "map_const_val";
	public static final String MAP_DATA_STRING						  = "map_data_string";
	public static final String MAP_DESCRIPTION					     = "map_description";
	public static final String MAP_DISPLAY_STRING					    = "map_display_string";
	public static final String MAP_VAL									= "map_val";
	public static final String MAP_VAL_TYPE							  = "map_val_type";
	public static final String MAX_AUTH_ATTEMPT 					  = "max_auth_attempt";
	public static final String MAX_ITERATIONS                         = "max_iterations";
	public static final String MAX_LOGIN_TICKET_TIMEOUT               = "max_login_ticket_timeout";
	public static final String MAX_PRIORITY                           = "max_priority";
	public static final String MAX_SIGNATURES                         = "max_signatures";
	public static final String MAX_THRESHOLD                          = "max_threshold";
	public static final String MEDIA_TYPE                             = "media_type";
	public static final String MESSAGE                                = "message";
	public static final String MESSAGE_IDENTIFIER                     = "message_identifier";
	/**
	 * METHOD_ARGS ("method_args") and METHOD_ARGUMENTS ("method_arguments") are different strings,
	 * and the shorter is not a prefix of the longer: "args" and "argu" differ at their fourth
	 * letter.
	 */
	public static final String METHOD_ARGS						                 = "method_args";
	public static final String METHOD_ARGUMENTS                       ="method_arguments";
	public static final String METHOD_DATA                       	= "method_data";
	public static final String METHOD_NAME                            = "method_name";
	public static final String METHOD_TRACE_LEVEL                     = "method_trace_level";
	public static final String METHOD_TYPE						  = "method_type";
	public static final String METHOD_VERB						  = "method_verb";
	public static final String MIGRATION_TEMP						  = "migration_temp";
	public static final String MIME_TYPE                              = "mime_type";
	public static final String MIN_DFC_VERSION                        = "min_dfc_version";
	public static final String MIN_VM_VERSION					  = "min_vm_version";
	public static final String MODIFIED_FILE                              = "modified_file";
	public static final String MODIFIED_FILE_ID                           = "modified_file_id";
	public static final String MODIFIER                              = "modifier";
	public static final String MODULE_DESCRIPTION                     = "module_description";
	public static final String MOUNT_POINT_NAME                       = "mount_point_name";
	public static final String NAME                                   = "name";
	public static final String NAMESPACE                              = "namespace";
	public static final String NEAR_STORES                            = "near_stores";
	public static final String NETLOC_DISPLAY_NAME                    = "netloc_display_name";
	public static final String NETLOC_IDENT                           = "netloc_ident";
	public static final String NETSTOR_BIN_LOCATION                   = "netstor_bin_location";
	public static final String NEW_ID                                 = "new_id";
	public static final String NEXT_COMMENT_ID									= "next_comment_id";
	public static final String NEXT_TASKS_LIST                        = "next_tasks_list";
	public static final String NEXT_TASKS_TYPE                        = "next_tasks_type";
	public static final String NEXT_TRANSACTION                       = "next_transaction";
	public static final String NFS_ENABLED                            = "nfs_enabled";
	public static final String NLS_DD_INFO                            = "nls_dd_info";
	/**
	 * Four NLS_ names share the "nls_" prefix. NLS_DD_INFO ("nls_dd_info") also ends like DD_INFO
	 * ("dd_info") and DM_NLS_DD_INFO ("dm_nls_dd_info"), yet all three are distinct.
	 */
	public static final String NLS_DEFAULT								= "nls_default";
	public static final String NLS_KEY                               	 	 = "nls_key";
	public static final String NLS_LABEL                               = "nls_label";
	public static final String NLS_LOCATION                            = "nls_location";
	public static final String NO_VALIDATION						  = "no_validation";
	public static final String NOT_NULL						  		  = "not_null";
	public static final String NOT_NULL_ENF						    = "not_null_enf";
	public static final String NOT_NULL_MSG					  		  = "not_null_msg";
	public static final String NOTIFICATION_USER					   = "notification_user";
	public static final String OBJECT_ALIAS							  	= "object_alias";		
	public static final String OBJECT_DESCRIPTION					  = "object_description";
	/**
	 * OBJECT_ID ("object_id") and R_OBJECT_ID ("r_object_id") differ only by
	 * PREFIX_READONLY_ATTRIBUTE. AUDIT_OBJ_ID and ACTION_OBJECT_ID contain "obj" but do not end in
	 * the same way.
	 */
	public static final String OBJECT_ID                              = "object_id";
	public static final String OBJECT_NAME                            = "object_name";	
	/**
	 * Holds the same string as I_CONTENTS_ID, so either constant matches the same attribute.
	 * Compile-time constant strings are interned, so CONTENTS_ID == I_CONTENTS_ID is true. For the
	 * same reason, both cannot appear as case labels of one switch, because Java rejects duplicate
	 * case values. I_CONTENTS ("i_contents") is a prefix of both.
	 */
	public static final String CONTENTS_ID                           		= "i_contents_id";
	/**
	 * OBJECT_TYPE pairs with R_OBJECT_TYPE; "r_" + "object_type" gives "r_object_type".
	 * TARGET_OBJECT_TYPE and TAXONOMY_OBJECT_TYPE end the same way but carry other prefixes.
	 */
	public static final String OBJECT_TYPE                            = "object_type";
	public static final String OFFLINE_CHECKIN_FLAG                  		= "offline_checkin_flag";
	public static final String OFFLINE_GET_METHOD                     = "offline_get_method";
	public static final String OFFLINE_SYNC_LEVEL						="offline_sync_level";
	public static final String OLD_EXISTS                              = "old_exists";
	public static final String OLD_ID                                 = "old_id";
	public static final String OLDEST_CLIENT_VERSION                  = "oldest_client_version";
	public static final String ON_COMMIT							  = "on_commit";
	public static final String ON_SECONDARY_FLAG                           = "on_secondary_flag";
	public static final String ON_TARGET_THRESHOLD                         = "on_target_threshold";
	public static final String ONESHOT                                     = "oneshot";
	/**
	 * ONLINE_SYNC is a prefix of ONLINE_SYNC_DIR. "online_sync_dir".startsWith("online_sync") is
	 * true, so equals is needed to tell them apart.
	 */
	public static final String ONLINE_SYNC													="online_sync";
	public static final String ONLINE_SYNC_DIR												="online_sync_dir";
	public static final String ONLY_FETCH_CLOSE							="only_fetch_close";
	public static final String ONLY_OWNERS_UNGOVERN							="only_owners_ungovern";
	public static final String OPERATION_NAME                     		   ="operation_name";
	public static final String OPERATIONS                     		   ="operations";
	public static final String OPERATOR_NAME								  = "operator_name";
	public static final String OPTICAL_STORE                                   = "optical_store";
	public static final String ORDER_NO                               = "order_no";
	public static final String ORIGINATING_ORG                           = "originating_org";
	public static final String OS_NAME                                = "os_name";
	public static final String OTHER_RECIPIENTS						  = "other_recipients";
	public static final String OTHER_TICKET                           = "other_ticket";
	public static final String OUTPUT_COMMAND                         = "output_command";
	public static final String OUTPUT_FORMATS                         = "output_formats";
	public static final String OUTPUT_MASK							  = "output_mask";
	/**
	 * OWNER ("owner") is a prefix of OWNER_DEF_PERMIT, OWNER_ID, OWNER_NAME, OWNER_PERMIT and
	 * OWNER_TABLE_PERMIT. Only equals matches the single word.
	 */
	public static final String OWNER										="owner";
	public static final String OWNER_DEF_PERMIT							  = "owner_def_permit";
	public static final String OWNER_ID										="owner_id";
	public static final String OWNER_NAME                   		  = "owner_name";
	public static final String OWNER_PERMIT									="owner_permit";
	public static final String OWNER_TABLE_PERMIT							="owner_table_permit";
	public static final String PACKAGE_CONTROL								="package_control";
	public static final String PACKAGE_ID										="package_id";
	public static final String PACKAGE_LABEL								="package_label";
	public static final String PAGE										= "page";
	public static final String PAGE_MODIFIER							= "page_modifier";
	public static final String PARAM_NAME                    		    = "param_name";
	public static final String PARAM_VALUE                    		   ="param_value";
	public static final String PARENT_ASPECT_NAME							="parent_aspect_name";
	public static final String PARENT_ATTRIBUTES								="parent_attributes";
	public static final String PARENT_CHILD_LABEL						   ="parent_child_label";
	public static final String PARENT_COUNT										="parent_count";
	public static final String PARENT_ID										="parent_id";
	public static final String PARENT_ROUTER_ID									="parent_router_id";
	public static final String PARENT_TASK_NUMBER								="parent_task_number";
	public static final String PARENT_TYPE										="parent_type";
	public static final String PASS_STANDARD_ARGUMENTS						="pass_standard_arguments";
	public static final String PATH_NAME                    		   ="path_name";
	public static final String PATH_TYPE						  				   ="path_type";
	public static final String PAUSED_DURATION                         = "paused_duration";
	public static final String PER_SEARCH_BASE								= "per_search_base";
	public static final String PER_SEARCH_FILTER						= "per_search_filter";
	public static final String PERCENT_QUALITY_CHECK                           = "percent_quality_check";
	public static final String PERF_ALIAS_SET_ID                       = "perf_alias_set_id";
	/**
	 * PERFORMER_FLAG pairs with I_PERFORMER_FLAG. PERFORMER_NAME pairs with R_PERFORMER_NAME, and
	 * R_PERFORMERS ("r_performers") is a distinct plural string.
	 */
	public static final String PERFORMER_FLAG							 ="performer_flag";
	public static final String PERFORMER_NAME                          = "performer_name";
	public static final String PERFORMER_TYPE								="performer_type";
	public static final String PERMANENT_LINK					  			  ="permanent_link";
	/**
	 * PERMIT_TYPE pairs with R_PERMIT_TYPE; "r_" + "permit_type" gives "r_permit_type".
	 */
	public static final String PERMIT_TYPE						  			  	  ="permit_type";		
	public static final String PERSON_OBJ_CLASS                        = "person_obj_class";
	public static final String PLAN_END_DATE							   = "plan_end_date";
	public static final String PLAN_START_DATE                         = "plan_start_date";
	/**
	 * POLICY_ID pairs with R_POLICY_ID, and POLICY_VER_LABEL pairs with I_POLICY_VER_LABEL. The
	 * twins use different prefixes, so there is no single rule that maps every POLICY_ name to its
	 * twin.
	 */
	public static final String POLICY_ID							  ="policy_id";
	public static final String POLICY_NAME											= "policy_name";	
	public static final String POLICY_STATE							  ="policy_state";
	public static final String POLICY_TYPE								="policy_type";
	public static final String POLICY_VER_LABEL						  ="policy_ver_label";
	public static final String PORT_NUMBER                             = "port_number";
	/**
	 * POSITION ("position") has two twins: R_POSITION ("r_position") and I_POSITION
	 * ("i_position"), declared near the end. Each prefix constant maps it to exactly one of them.
	 */
	public static final String POSITION						  ="position";
	public static final String POST_INSTALL_PROC_ID						="post_install_proc_id";
	public static final String POST_INSTALL_PROC_LABEL				 ="post_install_proc_label";
	public static final String POST_SYNC_SCRIPT						 ="post_sync_script";
	public static final String POST_TIMER								="post_timer";
	public static final String POST_TIMER_ACTION				      ="post_timer_action";
	public static final String POST_TIMER_INCREMENT		 ="post_timer_increment";
	public static final String POST_TIMER_REPEAT_LAST				  ="post_timer_repeat_last";
	public static final String PRE_INSTALL_PROC_ID						 ="pre_install_proc_id";
	public static final String PRE_INSTALL_PROC_LABEL				   ="pre_install_proc_label";
	public static final String PRE_SYNC_SCRIPT							  ="pre_sync_script";
	public static final String PRE_TIMER								 ="pre_timer";
	public static final String PRE_TIMER_ACTION			       ="pre_timer_action";
	public static final String PRE_TIMER_INCREMENT				     ="pre_timer_increment";		
	public static final String PRE_TIMER_REPEAT_LAST						="pre_timer_repeat_last";		
	public static final String PREDECESSOR_ID							="predecessor_id";
	/**
	 * PREDICATE ("predicate") is a prefix of PREDICATE2 and PREDICATE_ID, so startsWith(PREDICATE)
	 * accepts all three. R_PREDICATE_ID is "r_" + PREDICATE_ID.
	 */
	public static final String PREDICATE							="predicate";
	public static final String PREDICATE2						    ="predicate2";
	public static final String PREDICATE_ID							="predicate_id";
	public static final String PREV_ASSIGN_STATUS                        = "prev_assign_status";
	public static final String PREV_MODIFIER							  ="prev_modifier";
	public static final String PREVIOUS_FLAG										="previous_flag";
	public static final String PREVIOUS_NAME                           = "previous_name";
	public static final String PRIMARY_CLASS									  ="primary_class";
	public static final String PRIMARY_KEY									  ="primary_key";
	public static final String PRIMARY_KEY_ENF								 ="primary_key_enf";
	public static final String PRIMARY_KEY_MSG								="primary_key_msg";	
	public static final String PRIMARYFMT_FLAG							="primaryfmt_flag";
	public static final String PRIORITY											="priority";
	public static final String PROC_NAME		          			 				   ="proc_name";
	public static final String PROCESS_ID											="process_id";
	public static final String PROCESS_NAME				              ="process_name";
	public static final String PROCESSED_COUNT				         ="processed_count";
	public static final String PRODUCT_NAME											="product_name";		
	public static final String PROJECTION_ENABLE									="projection_enable";
	public static final String PROJECTION_NETLOC_ENABLE				  ="projection_netloc_enable";
	public static final String PROJECTION_NETLOC_ID								="projection_netloc_id";
	public static final String PROJECTION_NETLOC_IDENT		   ="projection_netloc_ident";
	public static final String PROJECTION_NOTES											="projection_notes";		
	public static final String PROJECTION_PORTS									="projection_ports";
	public static final String PROJECTION_PROXVAL					       ="projection_proxval";
	public static final String PROJECTION_TARGETS							="projection_targets";
	public static final String PROPDB_DBVERSION                          = "propdb_dbversion";
	public static final String PROPDB_FLAGS                              = "propdb_flags";
	public static final String PROPDB_TABLENAME                  = "propdb_tablename";		
	public static final String PROPERTY_INFO_TYPE                      = "property_info_type";
	public static final String PROPERTY_NAME                           = "property_name";
	public static final String PROPERTY_VALUE                          = "property_value";
	public static final String PROTOCOL                                = "protocol";
	public static final String PUBLISH_ARGUMENTS                             	= "publish_arguments";
	public static final String QRYOBJECT_ID                      	 			= "qryobject_id";
	public static final String QRYOBJECT_NAME                      	 			= "qryobject_name";
	/**
	 * QUAL_COMP_ID pairs with I_QUAL_COMP_ID. The type name DM_QUAL_COMP ("dm_qual_comp") contains
	 * "qual_comp" but not "_id".
	 */
	public static final String QUAL_COMP_ID					  ="qual_comp_id";
	public static final String QUALIFIERS                     		   ="qualifiers";
	public static final String QUERY_ATTRIBUTE                          = "query_attribute";
	public static final String QUERY_STRING                          	= "query_string";
	public static final String QUERY_TYPE                          	= "query_type";
	public static final String QUEUE_BOUND 				           ="queue_bound";
	public static final String QUEUE_USER													="queue_user";
	/**
	 * Every name from here through R_XPATH_VALUE begins with PREFIX_READONLY_ATTRIBUTE.
	 * I_HOST_NAME, declared in their midst, is the one value here that starts with "i_" instead.
	 */
	public static final String R_ACCESS_DATE                           = "r_access_date";
	public static final String R_ACCESSOR_NAME                         = "r_accessor_name";
	public static final String R_ACCESSOR_PERMIT                       = "r_accessor_permit";
	public static final String R_ACCESSOR_XPERMIT                      = "r_accessor_xpermit";
	public static final String R_ACT_DEF_ID				  ="r_act_def_id";
	public static final String R_ACT_ERRORNO					   		 ="r_act_errorno";
	public static final String R_ACT_ID						            	="r_act_id";
	public static final String R_ACT_NAME							  	  ="r_act_name";
	public static final String R_ACT_PRIORITY							=	"r_act_priority";	
	public static final String R_ACT_SEQNO													 ="r_act_seqno";		
	public static final String R_ACT_STATE						      ="r_act_state";
	public static final String R_ACT_TYPE																="r_act_type";	
	public static final String R_ACTION_ID																	 ="r_action_id";	
	public static final String R_ACTION_INDEX										 ="r_action_index";
	public static final String R_ACTUAL_END_DATE                       = "r_actual_end_date";
	public static final String R_ACTUAL_START_DATE                     = "r_actual_start_date";
	public static final String R_ADDRESS_PARTITIONS                    = "r_address_partitions";
	public static final String R_ALIAS_SET_ID                          = "r_alias_set_id";
	public static final String R_APPLICATION_PERMIT                    = "r_application_permit";
	public static final String R_ASPECT_NAME							 =	"r_aspect_name";		
	public static final String R_ASSEMBLED_FROM_ID                     = "r_assembled_from_id";
	public static final String R_ATTRIBUTE_NAME							=	"r_attribute_name";
	public static final String R_AUTO_METHOD_ID						   ="r_auto_method_id";	
	public static final String R_BOOLEAN_VALUE							 ="r_boolean_value";		
	public static final String R_CASTORE_ENABLED						="r_castore_enabled";		
	public static final String R_COMPLETE_WITEM					 ="r_complete_witem";	
	public static final String R_COMPLETION_DATE                       = "r_completion_date";
	/**
	 * R_COMPONENT ("r_component") is a prefix of R_COMPONENT_CHRON_ID, R_COMPONENT_COUNT,
	 * R_COMPONENT_ID, R_COMPONENT_LABEL, R_COMPONENT_NAME and R_COMPONENT_TYPE. Only equals
	 * singles it out.
	 */
	public static final String R_COMPONENT              				=	"r_component";
	public static final String R_COMPONENT_CHRON_ID                    = "r_component_chron_id";
	public static final String R_COMPONENT_COUNT							 ="r_component_count";		
	public static final String R_COMPONENT_ID                          = "r_component_id";
	public static final String R_COMPONENT_LABEL                       = "r_component_label";
	public static final String R_COMPONENT_NAME							 ="r_component_name";	
	public static final String R_COMPONENT_TYPE						 ="r_component_type";			
	public static final String R_COMPOSITE_ID								="r_composite_id";
	public static final String R_COMPOSITE_LABEL                       = "r_composite_label";		
	public static final String R_CONDITION_ID								="r_condition_id";
	public static final String R_CONDITION_NAME									="r_condition_name";
	public static final String R_CONDITION_PORT								="r_condition_port";
	public static final String R_CONTENT_COUNT                          = "r_content_count";
	public static final String R_CONTENT_HASH                          = "r_content_hash";
	public static final String R_CONTENT_SIZE                          = "r_content_size";
	/**
	 * R_CREATION_DATE and R_CREATOR_NAME pair with CREATION_DATE and CREATOR_NAME: "r_" +
	 * "creator_name" gives "r_creator_name".
	 */
	public static final String R_CREATION_DATE                         = "r_creation_date";
	public static final String R_CREATOR_NAME                          = "r_creator_name";
	public static final String R_CURRENT_OBJECT_COUNT						= "r_current_object_count";
	public static final String R_CURRENT_OFFSET						    = "r_current_offset";
	public static final String R_CURRENT_POS						    ="r_current_pos";
	public static final String R_CURRENT_ROOT_COUNT				        ="r_current_root_count";
	public static final String R_CURRENT_STATE						 ="r_current_state";
	public static final String R_CURRENT_TASKS						="r_current_tasks";
	public static final String R_DBMS_NAME                          = "r_dbms_name";
	public static final String R_DEFINITION_STATE						="r_definition_state";
	public static final String R_DOCBASE_ID									="r_docbase_id";
	public static final String R_DOUBLE_VALUE                          = "r_double_value";
	public static final String R_DUE_DATE                              = "r_due_date";
	public static final String R_END_TIME                              = "r_end_time";
	public static final String R_ENDING_PARTITION						="r_ending_partition";
	public static final String R_EXEC_LAUNCH							  ="r_exec_launch";
	public static final String R_EXEC_OS_ERROR						="r_exec_os_error";		
	public static final String R_EXEC_RESULT_ID						="r_exec_result_id";
	public static final String R_EXEC_TIME_OUT							 ="r_exec_time_out";
	public static final String R_EXT_PERFORMER						="r_ext_performer";
	public static final String R_FAIL_TIME                             = "r_fail_time";
	public static final String R_FEDERATION_NAME						="r_federation_name";
	public static final String R_FIRST_PHASE                           = "r_first_phase";
	public static final String R_FOLDER_PATH                           = "r_folder_path";
	public static final String R_FROZEN_FLAG														="r_frozen_flag";
	public static final String R_FRZN_ASSEMBLY_CNT									="r_frzn_assembly_cnt";
	public static final String R_FULL_CONTENT_SIZE                    = "r_full_content_size";
	public static final String R_GEN_SOURCE                           = "r_gen_source";
	public static final String R_GOVERN_DOCBASE						="r_govern_docbase";
	public static final String R_GOVERN_IS_ACTIVE					="r_govern_is_active";
	public static final String R_GOVERN_SUSPENDED					="r_govern_suspended";
	public static final String R_HAS_CHECK							="r_has_check";
	public static final String R_HAS_CONSTRAINT                        = "r_has_constraint";
	public static final String R_HAS_DEFAULT							 ="r_has_default";
	public static final String R_HAS_DEPENDENCY                        = "r_has_dependency";
	public static final String R_HAS_EVENTS													="r_has_events";
	public static final String R_HAS_FOREIGN_KEY                       = "r_has_foreign_key";
	public static final String R_HAS_FRZN_ASSEMBLY										="r_has_frzn_assembly";
	public static final String R_HAS_IGNORE_IMMUTABLE						  ="r_has_ignore_immutable";
	public static final String R_HAS_NOT_NULL                          = "r_has_not_null";
	public static final String R_HAS_PRIMARY_KEY						="r_has_primary_key";
	public static final String R_HAS_UNIQUE_KEY                        = "r_has_unique_key";
	public static final String R_HAS_VALUE_ASSIST											="r_has_value_assist";
	/**
	 * Declared among the "r_" names, but its value begins with "i_", so PREFIX_INTERNAL_ATTRIBUTE
	 * classifies it and PREFIX_READONLY_ATTRIBUTE does not. It differs from R_HOST_NAME only in
	 * the first character.
	 */
	public static final String I_HOST_NAME 															="i_host_name";
	public static final String R_HOST_NAME                           ="r_host_name";
	public static final String R_ID_OFFSET                          = "r_id_offset";
	public static final String R_ID_VALUE                          = "r_id_value";
	public static final String R_IMMUTABLE_FLAG															="r_immutable_flag";
	/**
	 * R_INDEX_ATTR ("r_index_attr") and S_INDEX_ATTR ("s_index_attr") differ only in the first
	 * letter. "s_" is none of the four prefix constants, so S_INDEX_ATTR passes none of the prefix
	 * tests.
	 */
	public static final String R_INDEX_ATTR																	="r_index_attr";
	public static final String R_INDEX_TYPE																	="r_index_type";
	public static final String R_INSTALL_DOMAIN                           = "r_install_domain";
	public static final String R_INSTALL_OWNER                           = "r_install_owner";
	public static final String R_INT_VALUE									="r_int_value";		
	public static final String R_IS_ACTIVE															="r_is_active";
	public static final String R_IS_COMPLETE						="r_is_complete";
	public static final String R_IS_GROUP															 ="r_is_group";
	public static final String R_IS_INTERNAL															 ="r_is_internal";
	public static final String R_IS_MORE														="r_is_more";
	public static final String R_IS_PUBLIC															="r_is_public";
	public static final String R_IS_VIRTUAL_DOC													 ="r_is_virtual_doc";
	public static final String R_LAST_CHANGED_DATE		="r_last_changed_date";
	public static final String R_LAST_CHECKED_DATE					 ="r_last_checked_date";
	public static final String R_LAST_CLEAN												="r_last_clean";
	public static final String R_LAST_DONE_TIME                 = "r_last_done_time";
	public static final String R_LAST_PERFORMER                         = "r_last_performer";
	public static final String R_LAST_REFRESH						="r_last_refresh";
	public static final String R_LAST_UPDATE						="r_last_update";
	public static final String R_LAST_WITEM_ID						="r_last_witem_id";
	public static final String R_LAST_WORK_TIME                 		= "r_last_work_time";
	public static final String R_LAUNCH_TIMEOUT								="r_launch_timeout";
	public static final String R_LINK_CNT																		 ="r_link_cnt";	
	public static final String R_LINK_DEST_ACT							="r_link_dest_act";
	public static final String R_LINK_DEST_PORT							="r_link_dest_port";
	public static final String R_LINK_HIGH_CNT						="r_link_high_cnt";
	public static final String R_LINK_NAME											 ="r_link_name";	
	public static final String R_LINK_SRC_ACT													 ="r_link_src_act";	
	public static final String R_LINK_SRC_PORT												= "r_link_src_port";
	public static final String R_LOCK_DATE										 ="r_lock_date";		
	public static final String R_LOCK_MACHINE															="r_lock_machine";
	public static final String R_LOCK_OWNER						="r_lock_owner";
	public static final String R_MEMBER_DOCBASES				 = "r_member_docbases";
	public static final String R_MEMBER_IS_ACTIVE				 = "r_member_is_active";			
	public static final String R_MEMBER_REFRESH										= "r_member_refresh";
	public static final String R_MIRROR_OBJECT_ID				     ="r_mirror_object_id";		
	/**
	 * R_MODIFIER pairs with MODIFIER ("modifier"). PREV_MODIFIER, PAGE_MODIFIER and
	 * FILENAME_MODIFIER end in "modifier" and are distinct from both.
	 */
	public static final String R_MODIFIER								    	= "r_modifier";
	public static final String R_MODIFY_DATE											 ="r_modify_date";	
	public static final String R_MODULE_MODE															="r_module_mode";
	public static final String R_MODULE_NAME						="r_module_name";
	public static final String R_NEXT_REFRESH										 ="r_next_refresh";	
	public static final String R_NOTE_FLAG																	  ="r_note_flag";
	public static final String R_NOTE_ID								 ="r_note_id";	
	public static final String R_NOTE_WRITER														 ="r_note_writer";
	public static final String R_OBJECT_ALIAS												= "r_object_alias";
	public static final String R_OBJECT_TYPE                           = "r_object_type";
	public static final String R_OFFSET															="r_offset";
	public static final String R_ORDER_NO																		 ="r_order_no";
	public static final String R_ORIG_DECLARATION										="r_orig_declaration";
	public static final String R_OUTPUT_PORT															="r_output_port";
	public static final String R_PACKAGE_FLAG						="r_package_flag";
	public static final String R_PACKAGE_ID							="r_package_id";		
	public static final String R_PACKAGE_LABEL				 		="r_package_label";		
	public static final String R_PACKAGE_NAME																			 ="r_package_name";	
	public static final String R_PACKAGE_OPRTN												= "r_package_oprtn";
	public static final String R_PACKAGE_TYPE							="r_package_type";
	public static final String R_PAGE_CNT								="r_page_cnt";
	public static final String R_PERF_ACT_NAME															="r_perf_act_name";
	public static final String R_PERFORMER_NAME                        = "r_performer_name";
	public static final String R_PERFORMERS                          = "r_performers";
	public static final String R_PERMIT_TYPE						="r_permit_type";	
	public static final String R_POLICY_ID														="r_policy_id";		
	public static final String R_PORT_NAME														 ="r_port_name";		
	public static final String R_PORT_TYPE															="r_port_type";		
	public static final String R_POSITION							  ="r_position";	
	public static final String R_POST_TIMER															="r_post_timer";		
	public static final String R_PRE_TIMER							="r_pre_timer";	
	public static final String R_PREDICATE_ID													   ="r_predicate_id";		
	public static final String R_PRIORITY							="r_priority";	
	public static final String R_PROCESS_ID							="r_process_id";	
	public static final String R_QUEUE_ITEM_ID						="r_queue_item_id";		
	public static final String R_REF_CREATOR																		 ="r_ref_creator";		
	public static final String R_REF_OBJECT_ID												="r_ref_object_id";
	public static final String R_REF_VERSION_ID				 		="r_ref_version_id";
	public static final String R_REFERENCE_INFO						="r_reference_info";
	public static final String R_REFRESH_STATUS													 ="r_refresh_status";	
	public static final String R_RELATIONAL_OP							  ="r_relational_op";	
	public static final String R_REPEAT_INVOKE						="r_repeat_invoke";		
	/**
	 * R_REPEATING_ATTR_FLAG ("r_repeating_attr_flag"), ATTR_REPEATING ("attr_repeating") and
	 * REPEATING ("repeating") are three unrelated strings. The first does not start with "r_" +
	 * REPEATING + "_" followed by "flag", because "attr_" sits between them.
	 */
	public static final String R_REPEATING_ATTR_FLAG				   ="r_repeating_attr_flag";
	public static final String R_RESUME_STATE												   ="r_resume_state";																
	public static final String R_RETENTION_STATUS											  ="r_retention_status";
	public static final String R_ROOT_COUNT							 ="r_root_count";	
	public static final String R_ROUTER_STATE																	 ="r_router_state";
	public static final String R_RUNTIME_STATE												  ="r_runtime_state";
	public static final String R_SERVER_VERSION											 ="r_server_version";
	public static final String R_SIGN_OFF_DATE						="r_sign_off_date";
	public static final String R_SIGN_OFF_REQ																	  ="r_sign_off_req";
	public static final String R_SIGN_OFF_USER							 ="r_sign_off_user";
	public static final String R_STAMP																				="r_stamp";
	public static final String R_START_DATE                           ="r_start_date";
	public static final String R_START_TIME                           = "r_start_time";
	public static final String R_STARTING_PARTITION								="r_starting_partition";
	/**
	 * R_STATUS ("r_status") differs from A_STATUS only in the first character, and from
	 * R_LAST_STATUS by the inserted "last_".
	 */
	public static final String R_STATUS																			="r_status";
	public static final String R_STOP_TIME																		 ="r_stop_time";
	public static final String R_STORAGE_MODE						="r_storage_mode";	
	public static final String R_STORAGE_TICKET						="r_storage_ticket"; 
	public static final String R_STRING_VALUE							 ="r_string_value";	
	public static final String R_SUPERTYPE								 ="r_supertype";
	public static final String R_TASK_STAMP						="r_task_stamp";
	public static final String R_TASK_STATE														 ="r_task_state";	
	public static final String R_TASK_USER															   ="r_task_user";	
	public static final String R_TEMPLATE_ID								   ="r_template_id";	
	public static final String R_TIME_VALUE						="r_time_value";		
	public static final String R_TIMER												    ="r_timer";	
	public static final String R_TIMER_TYPE																	 ="r_timer_type";
	public static final String R_TOTAL_WITEM					 ="r_total_witem";	
	public static final String R_TRIGGER_INPUT														="r_trigger_input";
	public static final String R_TRIGGER_REVERT														="r_trigger_revert";
	public static final String R_TRIGGER_THRESH														="r_trigger_thresh";
	public static final String R_TRUSTED_MODE															="r_trusted_mode";
	public static final String R_TYPE_ID							   ="r_type_id";	
	public static final String R_TYPE_NAME															 ="r_type_name";	
	public static final String R_VALIDATION_FLAG															="r_validation_flag";
	public static final String R_VALUE_TYPE																 ="r_value_type";	
	/**
	 * Three version-label strings exist: R_VERSION_LABEL ("r_version_label"), VERSION_LABEL
	 * ("version_label") and VERSION_LABELS ("version_labels"). The last has the middle one as a
	 * prefix, so startsWith(VERSION_LABEL) accepts both.
	 */
	public static final String R_VERSION_LABEL														="r_version_label";
	public static final String R_WORKFLOW_ID															="r_workflow_id";	
	public static final String R_XPATH_DATATYPE														 ="r_xpath_datatype";	
	public static final String R_XPATH_EXPRESSION					 ="r_xpath_expression";	
	public static final String R_XPATH_VALUE							  ="r_xpath_value";	
	/**
	 * Starts with "re_", not "r_", so a PREFIX_READONLY_ATTRIBUTE test rejects it: the second
	 * character is 'e'.
	 */
	public static final String RE_SYNC_DD                          = "re_sync_dd";
	public static final String READ_FLAG                              = "read_flag";
	public static final String READ_ONLY													 ="read_only";
	public static final String REBUILDING							 ="rebuilding";
	public static final String RECIPIENTS							="recipients";
	public static final String RECOVERY_PARAMETER                     = "recovery_parameter";
	public static final String REFERENCE_BY_ID                        = "reference_by_id";
	public static final String REFERENCE_BY_NAME                      = "reference_by_name";
	public static final String REFERENCE_DB_NAME                      = "reference_db_name";
	/**
	 * REFERENCE_KIND pairs with I_REFERENCE_KIND; "i_" + "reference_kind" gives
	 * "i_reference_kind".
	 */
	public static final String REFERENCE_KIND						  =	"reference_kind";	
	public static final String REFERENCED_TYPE_NAME                      = "referenced_type_name";
	public static final String REFRESH_INTERVAL                      = "refresh_interval";
	public static final String REGISTERED_ID						  ="registered_id";
	public static final String REGISTRY_ID							  ="registry_id";
	public static final String REINIT_CHANGE_COUNT                    = "reinit_change_count";
	public static final String RELATION													  ="relation";
	public static final String RELATION_NAME         				= "relation_name";
	public static final String RELATIONSHIP_TO_BASE					  ="relationship_to_base";
	public static final String RELATIVE_PATH                           = "relative_path";
	public static final String RELEVANCE								  ="relevance";		
	public static final String RELOCATE                           = "relocate";
	public static final String REMOTE_PENDING                        = "remote_pending";
	public static final String REMOVE_COMMAND                        = "remove_command";
	public static final String RENAME_GROUP_OPTION                    = "rename_group_option";
	public static final String RENAME_USER_OPTION									="rename_user_option";
	public static final String REND_BACKING_STORE							="rend_backing_store";
	public static final String RENDITION															 ="rendition";
	public static final String RENDITION_FLAG														="rendition_flag";
	public static final String RENDITION_RULE						="rendition_rule";	
	public static final String REPEAT_ATTR_INDEX									= "repeat_attr_index";
	public static final String REPEATABLE_INVOKE							   ="repeatable_invoke";	  
	public static final String REPEATING                         = "repeating";
	public static final String REQ_MODULE_NAMES                         = "req_module_names";
	public static final String REQUEST_COMPLETED                      = "request_completed";
	public static final String REQUIRE_TICKET                         = "require_ticket";
	public static final String RES_PRIORITY													 ="res_priority";
	public static final String RESOLUTION																		="resolution";
	public static final String RESOLUTION_LABEL		="resolution_label";
	public static final String RESOLVE_PKG_NAME														="resolve_pkg_name";
	public static final String RESOLVE_TYPE							="resolve_type";
	public static final String RESOURCE_LOCATOR														 ="resource_locator";
	public static final String RESTRICT_SU_TICKET_LOGIN				="restrict_su_ticket_login";
	public static final String RESTRICTED_FOLDER_IDS				   ="restricted_folder_ids";			
	public static final String RESYNC_NEEDED                         = "resync_needed";
	public static final String RETAIN_NUM							  ="retain_num";
	public static final String RETAINER_ROOT_ID						  ="retainer_root_id";
	public static final String RETAINER_STRATEGY                          = "retainer_strategy";
	public static final String RETENTION_DATE						  =	"retention_date";
	public static final String RETENTION_INTERVAL					  = "retention_interval";
	public static final String RETENTION_RULE_TYPE                          = "retention_rule_type";
	public static final String RETENTION_STORAGE_CLASS                          = "retention_storage_class";
	public static final String RETRY_ATTEMPTS                      = "retry_attempts";
	public static final String RETURN_CONDITION														 ="return_condition";
	public static final String RETURN_TO_BASE							  ="return_to_base";
	public static final String RETURN_VALUE															 ="return_value";
	public static final String RICHMEDIA_ENABLED							  ="richmedia_enabled";		
	public static final String RIGHTSITE_IMAGE													   ="rightsite_image";
	public static final String ROOT												 ="root";
	public static final String ROOT_ADMIN_PATH										 ="root_admin_path";
	public static final String ROOT_CATEGORY_PATH					  ="root_category_path";
	public static final String ROOT_ELEMENTS                             = "root_elements";
	public static final String ROOT_OBJECT_TYPES												="root_object_types";
	public static final String ROUTER_CATEGORY														  ="router_category";
	public static final String ROUTER_ID												="router_id";
	public static final String ROUTER_TYPE							  ="router_type";		
	public static final String ROUTINE_ID						="routine_id";
	public static final String ROUTINE_NAME                           ="routine_name";
	public static final String RUN_AS_SERVER															="run_as_server";
	public static final String RUN_ID						="run_id";
	public static final String RUN_INTERVAL						="run_interval";
	public static final String RUN_MODE						="run_mode";
	public static final String RUN_NOW				="run_now";
	public static final String RUN_OWNER							   ="run_owner";
	public static final String RUN_STATUS							 ="run_status";
	public static final String RUN_TYPE				="run_type";
	public static final String RUNAWAY_ITEM_TIMEOUT				="runaway_item_timeout";					
	/**
	 * The "s_" prefix here is not one of the four prefix constants. Code that classifies names by
	 * those constants puts this one in none of the four groups.
	 */
	public static final String S_INDEX_ATTR										   ="s_index_attr";
	public static final String SANDBOX_LIBRARY						="sandbox_library";
	public static final String SAVE_QUEUE_ITEMS						="save_queue_items";
	public static final String SCHEMA_URI						 ="schema_uri";
	public static final String SCOPE_CLASS						 ="scope_class";
	public static final String SCOPE_CONFIG								   ="scope_config";
	public static final String SCOPE_VALUE											  ="scope_value";
	public static final String SECTION_ID						="section_id";
	public static final String SECTION_NAME											 ="section_name";
	public static final String SECURE_CONNECT_MODE													 ="secure_connect_mode";
	public static final String SECURE_CONNECTION						="secure_connection";
	public static final String SECURE_WRITER_LOCATION										 ="secure_writer_location";
	public static final String SECURITY_MODE						= "security_mode";
	public static final String SECURITY_TYPE						= "security_type";
	public static final String SELECTABLE									 ="selectable";
	public static final String SEND_NOTIFICATION													  ="send_notification";
	public static final String SENDMAIL						  ="sendmail";
	public static final String SENT_BY						  ="sent_by";
	public static final String SEQUENCE_END						  ="sequence_end";
	public static final String SEQUENCE_START						  ="sequence_start";
	public static final String SERVER_CACHE_SIZE                      = "server_cache_size";
	public static final String SERVER_CHECK_INTERVAL                  = "server_check_interval";
	public static final String SERVER_OS_CODEPAGE			     = "server_os_codepage";
	public static final String SESSION_COUNT                          = "session_count";
	public static final String SESSION_ID                          = "session_id";
	public static final String SET_CLIENT														  	 ="set_client";
	public static final String SET_FILE															 ="set_file";
	public static final String SET_TIME															 ="set_time";
	public static final String SHME_TEMP														   ="shme_temp";
	public static final String SHUT_DOWN_REQUESTED                 = "shut_down_requested";
	public static final String SIBLING_CHECKPOINT_INTERVAL                 = "sibling_checkpoint_interval";
	public static final String SIBLING_EXPORT_ENABLED                 = "sibling_export_enabled";
	public static final String SIGN_AUDIT														  =	"sign_audit";
	public static final String SIGN_OFF_DATE													   ="sign_off_date";
	public static final String SIGN_OFF_REQUIRED									  ="sign_off_required";
	public static final String SIGN_OFF_USER													   ="sign_off_user";
	public static final String SIGNATURE_CHK_LOC					="signature_chk_loc";
	public static final String SKILL_LEVEL						  ="skill_level";			
	public static final String SMTP_SERVER                            = "smtp_server";
	public static final String SOURCE                                 = "source";
	public static final String SOURCE_ATTR_ISREP					   ="source_attr_isrep";
	public static final String SOURCE_ATTR_LENGTH					  ="source_attr_length";
	public static final String SOURCE_ATTR_TYPE														   ="source_attr_type";	
	public static final String SOURCE_ATTRS						  ="source_attrs";	
	public static final String SOURCE_DOCBASE						  ="source_docbase";
	public static final String SOURCE_EVENT						  ="source_event";
	public static final String SOURCE_FOLDER_ID						  =	"source_folder_id";
	public static final String SOURCE_FORMATS                         = "source_formats";
	public static final String SOURCE_PAGE															   ="source_page";
	public static final String SOURCE_STAMP															   ="source_stamp";
	public static final String SOURCE_VERSION														   ="source_version";
	public static final String SPEC_PREV_LABEL			  ="spec_prev_label";
	public static final String SSA_POLICY_ID									= "ssa_policy_id";
	public static final String SSL_MODE                               = "ssl_mode";
	public static final String SSL_PORT                               = "ssl_port";
	public static final String STAGE_DESTROYER_LOCATION		  ="stage_destroyer_location";
	public static final String STAGING_LOCATION															 ="staging_location";
	/**
	 * STAMP ("stamp") has the twins I_STAMP and R_STAMP. Because STAMP is a whole word, a
	 * contains("stamp") check also finds TIME_STAMP, SOURCE_STAMP, R_TASK_STAMP and every "vstamp"
	 * name.
	 */
	public static final String STAMP 						             	= "stamp";	
	public static final String START_DATE                          = "start_date";
	public static final String START_DATE_UTC                    = "start_date_utc";
	public static final String START_POS														 ="start_pos";
	public static final String START_TIME					 ="start_time";	
	public static final String STATE_CLASS							  ="state_class";
	public static final String STATE_DESCRIPTION                          = "state_description";
	public static final String STATE_NAME															 ="state_name";
	/**
	 * STATE_NO pairs with I_STATE_NO. STATE_NAME, STATE_TYPE and STATE_CLASS share "state_" but
	 * differ after it.
	 */
	public static final String STATE_NO							  ="state_no"; 
	public static final String STATE_TYPE															 ="state_type";
	public static final String STATE_TYPE_NAME                          = "state_type_name";
	public static final String STATUS_COMMAND                            = "status_command";
	public static final String STATUS_LABELS														="status_labels";
	public static final String STATUS_TEXT							 ="status_text";
	public static final String STATUS_VALUE															 ="status_value";
	public static final String STOPPED_TIME						  ="stopped_time";			
	public static final String STORAGE_CHANGE_COUNT             = "storage_change_count";
	public static final String STORAGE_ID						  ="storage_id";
	public static final String STORAGE_OPTION						  ="storage_option";
	public static final String STORAGE_TYPE						  ="storage_type";
	public static final String STORE_TYPE													 ="store_type";
	/**
	 * STRING_1 to STRING_5 mirror ID_1 to ID_5: "string_" + n for n from 1 to 5 yields exactly
	 * these five values.
	 */
	public static final String STRING_1														 	="string_1";
	public static final String STRING_2														 	="string_2";
	public static final String STRING_3														 	="string_3";
	public static final String STRING_4														 	="string_4";
	public static final String STRING_5														 	="string_5";
	/**
	 * STRING_ATTR_NAME and STRING_ATTR_VALUE begin with "string_" like STRING_1 to STRING_5. A
	 * startsWith("string_") test therefore matches seven names, not five.
	 */
	public static final String STRING_ATTR_NAME				  ="string_attr_name";
	public static final String STRING_ATTR_VALUE				  ="string_attr_value";			
	public static final String STUDY_ID						="study_id";
	public static final String STUDY_REPORT_STATUS                 ="study_report_status";
	public static final String STUDY_TITLE															  ="study_title";
	public static final String SUBJECT									 ="subject";
	public static final String SUBJECT_INFO_TYPE					   ="subject_info_type";
	public static final String SUBJECT_NAME														  ="subject_name";
	public static final String SUBMISSION_ID						  ="submission_id";
	public static final String SUBSTANCE_NAME														   ="substance_name";
	public static final String SUCCESS_RETURN_CODES												  ="success_return_codes";
	public static final String SUCCESS_STATUS						  ="success_status";
	public static final String SUPER_DOMAIN_ID													  ="super_domain_id";	
	public static final String SUPER_DOMAIN_NAME				  ="super_domain_name";						
	public static final String SUPER_NAME						  ="super_name";
	public static final String SUPERVISOR_NAME                        = "supervisor_name";
	public static final String SUPPORTED_COMPRESSION_MODE									 ="supported_compression_mode";
	public static final String SUPPORTED_CRYPTO_MODE														="supported_crypto_mode";
	public static final String SUPPORTED_LANGUAGE	= "supported_language";
	public static final String SUPPORTED_STORE_TYPES												="supported_store_types";
	public static final String SVR_CONFIG_ID														 ="svr_config_id";
	public static final String SYMBOLIC_LINKS														 ="symbolic_links";
	public static final String SYNC_ARGUMENTS															 ="sync_arguments";
	public static final String SYNC_MODE				= "sync_mode";
	public static final String SYNONYM_FOR              = "synonym_for";
	public static final String SYS_CHANGE_COUNT                    ="sys_change_count";
	public static final String SYSTEM_ACTIONS														  ="system_actions";
	public static final String SYSTEM_CONVERTER_LOCATION										  ="system_converter_location";
	public static final String TABLE_NAME															  ="table_name";
	public static final String TABLE_OWNER				  ="table_owner";
	public static final String TARGET_ATTRIBUTE							="target_attribute";
	public static final String TARGET_DOCBASE															 ="target_docbase";
	public static final String TARGET_FORMATS															="target_formats";
	public static final String TARGET_HOST						 ="target_host";
	public static final String TARGET_ID														="target_id";
	public static final String TARGET_IS_ACTIVE							="target_is_active";
	public static final String TARGET_LOC_ALIAS									="target_loc_alias";
	public static final String TARGET_OBJECT_TYPE														 ="target_object_type";		
	public static final String TARGET_OWNER_ALIAS														="target_owner_alias";
	public static final String TARGET_PERM_ALIAS							="target_perm_alias";
	public static final String TARGET_RAW_PORT									="target_raw_port";
	public static final String TARGET_ROOT_DIR															 ="target_root_dir";
	public static final String TARGET_SERVER															 ="target_server";
	public static final String TARGET_SSL_PORT															 ="target_ssl_port";
	public static final String TARGET_STORE														  ="target_store";
	public static final String TARGET_TYPE						  ="target_type";
	public static final String TARGET_VERSION														 ="target_version";
	public static final String TARGET_VIRTUAL_DIR														="target_virtual_dir";
	public static final String TASK_CONTENT_TYPE							="task_content_type";
	public static final String TASK_NAME																 ="task_name";
	public static final String TASK_NUMBER												="task_number";
	public static final String TASK_OWNER														   ="task_owner";
	public static final String TASK_PACKAGE_ID						="task_package_id";
	public static final String TASK_PACKAGE_LABEL								   ="task_package_label";
	public static final String TASK_PRIORITY							="task_priority";
	public static final String TASK_STATE								="task_state";
	public static final String TASK_SUBJECT																   ="task_subject";		
	public static final String TASK_TYPE																	 ="task_type";
	public static final String TAXONOMY_ID														="taxonomy_id";
	public static final String TAXONOMY_OBJECT_TYPE					 ="taxonomy_object_type";
	public static final String TAXONOMY_VERSION													   ="taxonomy_version";
	public static final String TEMP_LOCATION						 ="temp_location";
	public static final String TEMPLATE_GROUPS														 ="template_groups";
	public static final String TEST_DOC_COUNT							="test_doc_count";		
	public static final String TEST_MODE_ONLY						="test_mode_only";
	public static final String MFILE_URL2			 ="mfile_url2";		
	public static final String TIME_OUT_METHODS                        = "time_out_methods";
	/**
	 * TIME_STAMP is a prefix of TIME_STAMP_UTC; "time_stamp_utc".startsWith("time_stamp") is true,
	 * so equals is needed to separate them.
	 */
	public static final String TIME_STAMP                			= "time_stamp";
	public static final String TIME_STAMP_UTC                			= "time_stamp_utc";
	public static final String TIMEOUT_DEFAULT														  ="timeout_default";
	public static final String TIMEOUT_MAX					="timeout_max";
	public static final String TIMEOUT_MIN							  ="timeout_min";
	public static final String TITLE																	   ="title";
	public static final String TOPIC_FILTER												 ="topic_filter";
	public static final String TOPIC_FORMAT															 ="topic_format";
	public static final String TOPIC_FORMAT_NAME														="topic_format_name";
	public static final String TOPIC_ID									 ="topic_id";
	public static final String TOPIC_TRANSFORM														  ="topic_transform";
	public static final String TOPIC_VIEWED_MODTAG												 ="topic_viewed_modtag";
	public static final String TOTAL_DURATION												="total_duration";
	public static final String TOTAL_USER_COST													   ="total_user_cost";
	public static final String TOTAL_USER_TIME							 ="total_user_time";
	public static final String TRACE_LAUNCH							   ="trace_launch";
	public static final String TRANS_NUMBER						   ="trans_number";
	public static final String TRANSFER_ARGUMENTS										 ="transfer_arguments";
	public static final String TRANSFER_DIRECTORY														="transfer_directory";
	public static final String TRANSFER_DOMAIN							="transfer_domain";
	public static final String TRANSFER_METHOD							="transfer_method";
	public static final String TRANSFER_PROTOCOL										  ="transfer_protocol";
	public static final String TRANSFER_USER														   ="transfer_user";		
	public static final String TRANSFORM_PATH				  ="transform_path";			
	public static final String TRANSFORMED_FORMAT													   ="transformed_format";
	public static final String TRANSITION_EVAL_CNT														 ="transition_eval_cnt";
	public static final String TRANSITION_FLAG						="transition_flag";
	public static final String TRANSITION_MAX_OUTPUT_CNT								="transition_max_output_cnt";
	public static final String TRANSITION_TYPE							="transition_type";
	public static final String TRANSLATED_NAME									=	"translated_name";
	public static final String TRIGGER_EVENT						 ="trigger_event";
	public static final String TRIGGER_THRESHOLD										="trigger_threshold";
	public static final String TRUE_TASKS						 ="true_tasks";
	public static final String TRUST_BY_DEFAULT														 ="trust_by_default";
	public static final String TRUSTED_DOCBASES														="trusted_docbases";
	public static final String TURBO_BACKING_STORE													   ="turbo_backing_store";
	/**
	 * TYPE ("type") is a whole word, so it is a prefix of TYPE_CHANGE_COUNT, TYPE_NAME,
	 * TYPE_OVERRIDE and TYPE_OVERRIDE_ID. A startsWith(TYPE) test accepts all five.
	 */
	public static final String TYPE														  ="type";
	public static final String TYPE_CHANGE_COUNT                        = "type_change_count";
	public static final String TYPE_NAME						  ="type_name";
	/**
	 * TYPE_OVERRIDE is a prefix of TYPE_OVERRIDE_ID; only equals separates the two.
	 */
	public static final String TYPE_OVERRIDE								 ="type_override";
	public static final String TYPE_OVERRIDE_ID		  ="type_override_id";
	public static final String UNIQ_CONT_TICKET																   ="uniq_cont_ticket";
	public static final String UNIQUE_KEY_ENFS						="unique_key_enfs";
	public static final String UNIQUE_KEY_MSGS														 ="unique_key_msgs";
	public static final String UNIQUE_KEYS								="unique_keys";
	public static final String UNIQUE_TAG										  ="unique_tag";		
	public static final String UNIX_PREFERRED_ALIAS														 ="unix_preferred_alias";
	public static final String UPDATE_COUNT														  ="update_count";
	public static final String UPDATE_DONE				 ="update_done";
	public static final String UPGRADE_OPTION						  ="upgrade_option";
	public static final String USE_AS_CONSTRAINT													   ="use_as_constraint";
	public static final String USE_DESCEND_FLAG												  ="use_descend_flag";
	public static final String USE_EXT_AUTH_PROG													   ="use_ext_auth_prog";
	public static final String USE_EXTENSIONS							="use_extensions";
	public static final String USE_ID_COL				   ="use_id_col";	
	public static final String USE_METHOD_CONTENT												   ="use_method_content";
	public static final String USE_METHOD_SERVER														 ="use_method_server";
	public static final String USE_NODE_VER_LABEL													 ="use_node_ver_label";
	public static final String USE_POS_COL				  ="use_pos_col";	
	public static final String USE_QRYOBJECT_FLAG		     ="use_qryobject_flag";
	public static final String USE_TAG																   ="use_tag";
	public static final String USE_VDM_ONLY														  ="use_vdm_only";
	public static final String USER_ACTION_ID														 ="user_action_id";
	public static final String USER_ACTION_SERVICE														="user_action_service";
	public static final String USER_ACTION_VER							="user_action_ver";
	public static final String USER_ADDRESS															 ="user_address";
	public static final String USER_ADMIN															  ="user_admin";
	public static final String USER_CHANGE_COUNT                        = "user_change_count";
	public static final String USER_CONVERTER_LOCATION									  ="user_converter_location";
	public static final String USER_COST							="user_cost";
	public static final String USER_CRITERIA_ID				  ="user_criteria_id";
	public static final String USER_CRITERIA_SERVICE														 ="user_criteria_service";
	public static final String USER_CRITERIA_VER														="user_criteria_ver";
	public static final String USER_DB_NAME				   ="user_db_name";
	public static final String USER_DELEGATION														  ="user_delegation";
	public static final String USER_GLOBAL_UNIQUE_ID												  ="user_global_unique_id";
	public static final String USER_GROUP_NAME						  ="user_group_name";
	public static final String USER_ID							  ="user_id";
	public static final String USER_INITIALS														   ="user_initials";
	public static final String USER_LDAP_DN							  ="user_ldap_dn";
	public static final String USER_LOGIN_DOMAIN													 ="user_login_domain";
	public static final String USER_LOGIN_NAME														="user_login_name";
	public static final String USER_NAME							   ="user_name";
	public static final String USER_OS_DOMAIN												   ="user_os_domain";
	public static final String USER_OS_NAME							="user_os_name";
	public static final String USER_PASSWORD															 ="user_password";
	public static final String USER_POSTPROC_ID										 ="user_postproc_id";
	public static final String USER_POSTPROC_VER							   ="user_postproc_ver";
	public static final String USER_POSTPROCESSING_SERVICE					 ="user_postprocessing_service";
	public static final String USER_PRIVILEGES														 ="user_privileges";
	public static final String USER_RUNNABLE						  ="user_runnable";		
	public static final String USER_SOURCE									="user_source";
	public static final String USER_STATE														   ="user_state";
	public static final String USER_SUBTYPE															 ="user_subtype";	
	public static final String USER_SUBTYPES							   ="user_subtypes";
	public static final String USER_TIME							   ="user_time";
	public static final String USER_VALIDATION_LOCATION												   ="user_validation_location";
	public static final String USER_VALIDATION_SERVICE											  ="user_validation_service";
	public static final String USER_WEB_PAGE														 ="user_web_page";	
	public static final String USER_XPRIVILEGES														="user_xprivileges";
	public static final String USERS_NAMES																 ="users_names";
	public static final String USERS_NAMES_OPERATION							   ="users_names_operation";
	/**
	 * VAL_ASSIST_DEP_USR uses "val", while VALUE_ASSIST_DEP_USR and I_VALUE_ASSIST_DEP_USR use
	 * "value". "val_assist_dep_usr" is equal to neither, so each spelling matches only itself.
	 */
	public static final String VAL_ASSIST_DEP_USR			  ="val_assist_dep_usr";		
	/**
	 * VAL_CONSTRAINT ("val_constraint") is a prefix of VAL_CONSTRAINT_DEP, VAL_CONSTRAINT_ENF and
	 * VAL_CONSTRAINT_MSG. Each of the four has an I_ twin formed by prefixing "i_".
	 */
	public static final String VAL_CONSTRAINT							="val_constraint";
	public static final String VAL_CONSTRAINT_DEP								   ="val_constraint_dep";
	public static final String VAL_CONSTRAINT_ENF						="val_constraint_enf";
	public static final String VAL_CONSTRAINT_MSG			   ="val_constraint_msg";		
	public static final String VALID_GROUPS							  ="valid_groups";	
	public static final String VALID_VALUES															 ="valid_values";
	/**
	 * VALUE_ASSIST_DEP is a prefix of VALUE_ASSIST_DEP_USR. The same holds for their I_ twins, so
	 * a startsWith test on the shorter name accepts the longer one too.
	 */
	public static final String VALUE_ASSIST_DEP										 ="value_assist_dep";
	public static final String VALUE_ASSIST_DEP_USR											   ="value_assist_dep_usr";
	public static final String VALUE_ESTIMATE															 ="value_estimate";
	public static final String VALUE_SEPARATOR														 ="value_separator";
	public static final String VDM_FLAG																  ="vdm_flag";
	public static final String VDM_NAME													   ="vdm_name";
	public static final String VERITY_LOCATION							 ="verity_location";
	public static final String VERSION																	="version";
	public static final String VERSION_FLAG							   ="version_flag";
	public static final String VERSION_IDENTIFIER											 ="version_identifier";
	public static final String VERSION_LABEL					 ="version_label";	
	public static final String VERSION_LABELS														   ="version_labels";
	public static final String VERSIONING_POLICY														="versioning_policy";
	public static final String VIEWS_VALID																 ="views_valid";
	public static final String WEB_SERVER_LOC							  ="web_server_loc";		
	public static final String WEB_SERVER_PORT															 ="web_server_port";
	public static final String WF_AGENT_WORKER_THREADS							="wf_agent_worker_threads";			
	public static final String WF_PACKAGE_CONTROL_ENABLED	="wf_package_control_enabled";
	public static final String WF_SLEEP_INTERVAL						="wf_sleep_interval";		
	public static final String WHICH_PREVIOUS							="which_previous";
	public static final String WHICH_RENDITION						="which_rendition";
	public static final String WIN31_APP																="win31_app";
	public static final String WIN_PREFERRED_ALIAS															 ="win_preferred_alias";
	public static final String WORKFLOW_DISABLED														="workflow_disabled";
	public static final String WORKFLOW_ID												="workflow_id";
	public static final String WORKFLOW_NAME												 ="workflow_name";
	public static final String WORKITEM_ID									  ="workitem_id";
	public static final String WORKQUEUE_NAME														  ="workqueue_name";
	public static final String WORLD_DEF_PERMIT														  ="world_def_permit";
	public static final String WORLD_PERMIT								  ="world_permit";
	public static final String WORLD_TABLE_PERMIT													   ="world_table_permit";		
	public static final String WQ_CATEGORY_ID											  ="wq_category_id";
	public static final String WQ_DOC_PROFILE																="wq_doc_profile";
	public static final String WQ_FLAG																   ="wq_flag";
	public static final String WQ_NAME																	 ="wq_name";
	public static final String WQ_POLICY_ID														  ="wq_policy_id";		
	/**
	 * X_RANGE, Y_RANGE and Z_RANGE differ only in their first letter, matching the last letter of
	 * I_PX, I_PY and I_PZ.
	 */
	public static final String X_RANGE                                = "x_range";
	public static final String Y_RANGE                                = "y_range";
	public static final String Z_RANGE                                = "z_range";
	public static final String ZONE_NAME                              = "zone_name";


	//other, 'extended' attributes are appended at the end of the following list

	public static final String R_DOCBASE_NAME = "r_docbase_name";
	/**
	 * R_OBJECT_ID is "r_" + OBJECT_ID. It sits after the sorted list, which has no effect on its
	 * value or use.
	 */
	public static final String R_OBJECT_ID = "r_object_id";
	/**
	 * R_DOCBASE_DESCRIPTION and R_DOCBASE_NAME share the "r_docbase_" prefix. DOCBASE_NAME
	 * ("docbase_name") is the unprefixed twin of the name form only.
	 */
	public static final String R_DOCBASE_DESCRIPTION = "r_docbase_description";

	/**
	 * Upper case with underscores at both ends, unlike the attribute names. Because String.equals
	 * is case-sensitive, "_new_" does not match; only equalsIgnoreCase would accept it.
	 */
	public static final String _NEW_ = "_NEW_";

	/**
	 * Upper case, so "current".equals(CURRENT) is false. The D2 status constant that follows holds
	 * "NOT_CURRENT_D2", which is longer than its name suggests, so a comparison with "NOT_CURRENT"
	 * fails and "NOT_CURRENT_D2".startsWith(CURRENT) is also false, because the first letter is
	 * 'N'.
	 */
	public static final String CURRENT = "CURRENT";

	/**
	 * D2 Status
	 */
	public static final String NOT_CURRENT = "NOT_CURRENT_D2";

	/**
	 * LAUNCH_FAILED ("launch_failed") shares "launch_" with LAUNCH_ASYNC and LAUNCH_DIRECT.
	 * R_EXEC_LAUNCH and TRACE_LAUNCH end with "launch" and do not start with it.
	 */
	public static final String LAUNCH_FAILED = "launch_failed";

	/**
	 * I_POSITION is "i_" + POSITION and differs from R_POSITION only in the first letter.
	 */
	public static final String I_POSITION =  "i_position";

	/**
	 * NETWORK_LOCATIONS ("network_locations") is an attribute name. DM_NETWORK_LOCATION_MAP
	 * ("dm_network_location_map") is a type name and does not start with this value, since it
	 * begins "dm_".
	 */
	public static final String NETWORK_LOCATIONS = "network_locations";

	/**
	 * R_LAST_STATUS is a separate string from R_STATUS and A_STATUS; none of the three is a prefix
	 * of another.
	 */
	public static final String R_LAST_STATUS = "r_last_status";

	/**
	 * SCORE ("score") and R_FULL_SCORE ("r_full_score") are distinct. Prefixing SCORE with "r_"
	 * gives "r_score", which is not declared here, so the prefix rule does not map one onto the
	 * other.
	 */
	public static final String SCORE = "score";

	public static final String R_FULL_SCORE = "r_full_score";

	/**
	 * SUMMARY and R_FULL_SUMMARY follow the same pattern as SCORE and R_FULL_SCORE: "r_" +
	 * "summary" is "r_summary", not the "r_full_" form.
	 */
	public static final String SUMMARY = "summary";

	public static final String R_FULL_SUMMARY = "r_full_summary";

	/**
	 * The value is "_ANY_SERVER_", not the constant's name in lower case. As with _NEW_, it is
	 * upper case with underscores at both ends, and comparisons are case-sensitive.
	 */
	public static final String SINGLE_USE_LOGIN_TICKET_ANY_SERVER ="_ANY_SERVER_";

	/**
	 * Joins a type name to an attribute name: DM_DOCUMENT + TYPE_ATTRIBUTE_SEPARATOR + OBJECT_NAME
	 * gives "dm_document.object_name", 11 + 1 + 11 = 23 characters. When splitting such a string,
	 * note that String.split takes a regular expression, where "." matches any character, so pass
	 * Pattern.quote(TYPE_ATTRIBUTE_SEPARATOR) or use indexOf.
	 */
	public static final String TYPE_ATTRIBUTE_SEPARATOR = ".";
	
	/**
	 * TASK_CATEGORY_ID ("task_category_id") and WQ_CATEGORY_ID ("wq_category_id") end alike but
	 * differ in their first segment. Both start differently from DMC_WORKQUEUE_CATEGORY, which is
	 * a type name.
	 */
	public static final String TASK_CATEGORY_ID = "task_category_id";

	/**
	 * Declared after the sorted lists. Placement has no effect, since each constant is read by
	 * name and its value alone decides any comparison.
	 */
	public static final String ASSOCIATE_ID = "associate_id";

	/**
	 * ASSIGNEE ("assignee") does not start with "assign_", so startsWith("assign_") rejects it
	 * while accepting ASSIGN_AS_ATTRIBUTE, ASSIGN_STATUS and ASSIGN_TYPE. ASSOCIATE_ID, declared
	 * just before, matches neither test.
	 */
	public static final String ASSIGNEE = "assignee";

}
